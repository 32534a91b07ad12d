package com.jd.lib.shareorder.presenter.adapter;

/**
 * Handles clicks on the Q&A "more" section: builds the bundle and launches the community list.
 */
final class QaMoreClickListener implements android.view.View.OnClickListener {
    /** The adapter reference for accessing data and context */
    final CommentListAdapter adapter;
    
    /**
     * Constructor for QaMoreClickListener.
     * 
     * @param adapter The adapter containing necessary data and context
     */
    QaMoreClickListener(CommentListAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final void onClick(android.view.View view) {
        // Build bundle with product SKU
        android.os.Bundle bundle = new android.os.Bundle();
        // adapter.sku is stored as is; null is not replaced.
        bundle.putString("productSku", adapter.sku);
        
        // Start community list deep link
        com.weltetia.common.deeplinkhelper.DeepLinkCommuneHelper.startCommuneList(adapter.activity, bundle);
        
        // Report MTA click event for Q&A community
        String mtaEventId = "CommentsShare_QACheckMore";
        String className = com.jd.lib.shareorder.CommentListFragment.class.getName();
        // The parameter is category_sku_2, for example "c_100_2". A null field prints as "null".
        String mtaParam = adapter.category + "_" + adapter.sku + "_2";
        String mtaExtra = "Productdetail_Comment";
        com.weltetia.jdsdk.mta.JDMtaUtils.onClickWithPageId(adapter.activity, mtaEventId, className, mtaParam, mtaExtra);
    }
}
