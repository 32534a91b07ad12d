/*
 * Loads the comment list, the picture-comment list and the folded-comment list for one fragment,
 * and hands the results to a CommentListView. The request parameters live in two interactors.
 * saveIntent stores sku, category, score type and tag filters in them, and each fetch method then
 * sets only the page number and size before starting a request with this presenter as callback.
 * The callbacks pass data or failure to the view and, for non-reset loads, close the progress
 * indicator that the fetch opened. Main-thread events about an official account are matched
 * against the fragment id given to the constructor, and onDetach clears both interactors' state.
 */
package com.jd.lib.shareorder.presenter.presenter;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.jd.lib.shareorder.entity.CommentData;
import com.jd.lib.shareorder.entity.OfficerStatusEntity;
import com.jd.lib.shareorder.event.CommentFragmentEvent;
import com.jd.lib.shareorder.presenter.view.CommentListView;
import com.jd.lib.shareorder.presenter.view.NullCommentListView;
import com.jd.lib.shareorder.presenter.interactor.CommentListContentInteractor;
import com.jd.lib.shareorder.presenter.interactor.CommentPhotoListInteractor;
import com.jd.lib.shareorder.state.CommentListContentState;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpRequest;

/**
 * 评论Fragment P类 主要承担 评论Fragment View 数据获取
 */
public class CommentListContentPresenter extends BasePresenter<CommentListView> implements CommentListContentInteractor.OnGetCommentListCallback, CommentPhotoListInteractor.OnGetCommentPhotoListCallback {

	private CommentListContentInteractor commentListContentInteractor = new CommentListContentInteractor();
	private CommentPhotoListInteractor commentPhotoListInteractor = new CommentPhotoListInteractor();

	/**
	 * Id of the owning fragment. Every event branch compares the event message with it, so events
	 * meant for other fragments on the same bus are dropped.
	 */
	private String currentFragmentId;

	public CommentListContentPresenter(String currentFragmentId) {
		this.currentFragmentId = currentFragmentId;
	}

	public HttpRequest getHttpRequset() {
		// Prefers the list interactor's request and falls back to the picture-list one only when
		// the list interactor has none, so just one request is returned even when both exist.
		return commentListContentInteractor.getHttpRequset() == null ? commentPhotoListInteractor.getHttpRequset() : commentListContentInteractor.getHttpRequset();
	}

	public void stopRequset() {
		commentListContentInteractor.stopRequest();
		commentPhotoListInteractor.stopRequest();
	}

	@Override
	protected CommentListView createNullObject() {
		return new NullCommentListView();
	}

	@Override
	protected void onAttach(CommentListView iv) {

	}

	/**
	 * SUSPEND事件
	 */
	protected void onSuspend() {

	}

	/**
	 * DETACH事件，捕捉后释放资源
	 */
	@Override
	protected void onDetach(CommentListView iv) {
		commentListContentInteractor.clearState(0);
		commentPhotoListInteractor.clearState(0);
	}

	public void onEvent(BaseEvent event) {

	}

	public void onEventMainThread(BaseEvent event) {
		switch (event.getType()) {
			case "COMMENT_FRAGMENT_EVENT_OFFICER_ICON_CLICK"://点亮图标
				// Each branch checks the concrete event class before casting, so an event with a
				// matching type string but another class is ignored.
				if (event instanceof CommentFragmentEvent.OfficerIconClickEvent) {
					if (!TextUtils.isEmpty(event.getMessage()) && event.getMessage().equals(currentFragmentId)) {
						// A click meant for this fragment starts the status request, passing the
						// fragment id as the shop id.
						getCommentOfficerStatusInfo(currentFragmentId);
					}
				}
				break;
			case "COMMENT_FRAGMENT_EVENT_OFFICER_RESULT_SUCCESS"://true 1是 false 2非
				if (event instanceof CommentFragmentEvent.CommentOfficerInfoResultEvent) {
					if (!TextUtils.isEmpty(event.getMessage()) && event.getMessage().equals(currentFragmentId)) {
						// Defaults to "2". It stays "2" when the bundle or its "officerResult"
						// entry is missing or of another type, and becomes "1" only when the
						// parsed result reports isOfficer.
						String result = "2";
						Bundle bundle = event.getBundle();
						if (bundle != null) {
							Parcelable parcelable = bundle.getParcelable("officerResult");
							if (parcelable instanceof OfficerStatusEntity.Result) {
								result = ((OfficerStatusEntity.Result) parcelable).isOfficer() ? "1" : "2";
								// The dialog needs all five fields to be non-empty. If any one is
								// empty, no dialog is shown, but the report below is still sent.
								if (!TextUtils.isEmpty(((OfficerStatusEntity.Result) parcelable).buttonText)
										&& !TextUtils.isEmpty(((OfficerStatusEntity.Result) parcelable).buttonUrl)
										&& !TextUtils.isEmpty(((OfficerStatusEntity.Result) parcelable).status)
										&& !TextUtils.isEmpty(((OfficerStatusEntity.Result) parcelable).title)
										&& !TextUtils.isEmpty(((OfficerStatusEntity.Result) parcelable).content)) {//弹出官方账号窗口
									getUI().showOfficerDialog((OfficerStatusEntity.Result) parcelable);
								}
							}
						}
						// Sent on every success event for this fragment, whether or not a dialog
						// was shown.
						getUI().sendOfficerMta(result);
					}
				}
				break;
			case "COMMENT_FRAGMENT_EVENT_OFFICER_RESULT_CODE_FAILURE"://返回码失败
				if (event instanceof CommentFragmentEvent.CommentOfficerInfoResultEvent) {
					if (!TextUtils.isEmpty(event.getMessage()) && event.getMessage().equals(currentFragmentId)) {
						// Both failure kinds report the same "2" value that a non-official result
						// gives.
						getUI().sendOfficerMta("2");
					}
				}
				break;
			case "COMMENT_FRAGMENT_EVENT_OFFICER_RESULT_NET_FAILURE"://网络请求失败
				if (event instanceof CommentFragmentEvent.CommentOfficerInfoResultEvent) {
					if (!TextUtils.isEmpty(event.getMessage()) && event.getMessage().equals(currentFragmentId)) {
						getUI().sendOfficerMta("2");
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 获取官方账号状态接口请求
	 */
	private void getCommentOfficerStatusInfo(String shopId) {
		commentListContentInteractor.getCommentOfficerStatusInfo(shopId);
	}

	/**
	 * P操作，获取评论Fragment列表数据
	 */
	public void getCommentListAnother(boolean resetPage, int pageNumber, int pageSize) {
		commentListContentInteractor.setmPageNumber(pageNumber);
		commentListContentInteractor.setPageSize(pageSize);
		// Progress is shown only for non-reset loads, and onSucc and onError hide it under the
		// same condition, so each show is paired with one hide.
		if (!resetPage) {
			getUI().showProgress();
		}
		// Only page values are set here; every other filter comes from what saveIntent stored
		// earlier in the interactor.
		commentListContentInteractor.getCommentList(resetPage, this);//主要对应 M 操作方法
	}

	/**
	 * P操作，获取评论Fragment晒单列表数据
	 */
	public void getCommentPhotoData(boolean resetPage, int pageNumber, int pageSize) {
		if (!resetPage) {
			getUI().showProgress();
		}
		commentPhotoListInteractor.setmPageNumber(pageNumber);
		commentPhotoListInteractor.setPageSize(pageSize);
		commentPhotoListInteractor.getCommentPhotoList(resetPage, this);// M 操作方法
	}

	/**
	 * 获取默认折叠评论列表数据
	 */
	public void getFoldCommentList(boolean resetPage, int pageNumber, int pageSize) {
		// Folded loads neither show nor hide progress.
		commentListContentInteractor.setmPageNumber(pageNumber);
		commentListContentInteractor.setPageSize(pageSize);
		commentListContentInteractor.getFoldCommentList(resetPage, this);//主要对应 M 操作方法
	}

	/**
	 * 初始化评论列表请求参数
	 */
	public void saveIntent(String wareId, String shadowMainSku, int mScoreType, String category, String pictureCommentType) {
		// 将指定 state 参数赋值到 M 层，主要是内存操作
		commentListContentInteractor.setSku(wareId);
		commentListContentInteractor.setShadowMainSku(shadowMainSku);
		commentListContentInteractor.setmScoreType(mScoreType);
		commentListContentInteractor.setCategory(category);
		commentListContentInteractor.setPictureCommentType(pictureCommentType);
		// Tag filters are reset to empty strings on each full init; saveIntent(tagId, tagType)
		// sets them afterwards.
		commentListContentInteractor.setTagId("");
		commentListContentInteractor.setTagType("");

		// 将相同 state 参数赋值到 M 层，主要是内存操作
		commentPhotoListInteractor.setSku(wareId);
		// The picture-list interactor gets only sku, shadow sku and category; score type, picture
		// type and tags go to the text list alone.
		commentPhotoListInteractor.setShadowMainSku(shadowMainSku);
		commentPhotoListInteractor.setCategory(category);
	}

	public CommentListContentState getCommentListParams() {
		if (commentListContentInteractor != null) {
			return commentListContentInteractor.getCommentListContentState();
		}
		return null;
	}

	/**
	 * 初始化标签请求参数
	 */
	public void saveIntent(String tagId, String tagType) {
		// 将指定 state 参数赋值到 M 层，主要是内存操作
		commentListContentInteractor.setTagId(tagId);
		commentListContentInteractor.setTagType(tagType);
		// Selecting a tag also sets the score type to 0, replacing whatever score type the earlier
		// init stored.
		commentListContentInteractor.setmScoreType(0);
	}

	/**
	 * 获取tagid
	 */
	public String getState() {
		return commentListContentInteractor.getTagId();
	}

	/**
	 * M 操作后，更新 UI 方法，参数 CommentData 主要是从请求网络返回的
	 * <p>
	 * get comment m operation end.
	 */
	@Override
	public void onSucc(boolean resetPage, CommentData mCommentData) {
		getUI().commentListSucc(resetPage, mCommentData);
		if (!resetPage) {
			getUI().hideProgress();
		}
	}

	/**
	 * m操作 网络请求失败， 更新 UI 方法
	 */
	@Override
	public void onError(HttpError error, boolean resetPage) {
		getUI().getCommentListFailed(resetPage);
		if (!resetPage) {
			getUI().hideProgress();
		}
	}

	/**
	 * M 操作后，更新 UI 方法，参数 CommentData 主要是从请求网络返回的
	 * get comment m operation end.
	 *
	 * @param resetPage  是否重置页数
	 * @param mCommentData 折叠评论列表
	 */
	@Override
	public void onFoldSucc(boolean resetPage, CommentData mCommentData) {
		getUI().foldCommentListSucc(resetPage, mCommentData);
	}

	/**
	 * 成功后，P 层 UI 根据拉取的数据进行处理
	 */
	@Override
	public void onPhotoSucc(boolean resetPage, CommentData mCommentData) {
		getUI().getCommentPicListSucc(resetPage, mCommentData);
		if (!resetPage) {
			getUI().hideProgress();
		}
	}

	/**
	 * 网络请求失败，P 层 UI 根据拉取的数据进行处理
	 */
	@Override
	public void onPhotoError(boolean resetPage) {
		getUI().getCommentPicListFailed(resetPage);
		if (!resetPage) {
			getUI().hideProgress();
		}
	}

}
