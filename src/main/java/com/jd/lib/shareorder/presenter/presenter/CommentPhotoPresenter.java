/*
 * Serves a comment photo screen. It pages picture comments through one interactor and the comment
 * list through another, forwards like and view-count actions, and flattens comment records into
 * one entry per image. saveIntent stores the sku and filters in the interactors before
 * getCommentPhotoList or getCommentListAnother set page values and start requests with this
 * presenter as callback. The callbacks pass results or failures straight to the view. Like and
 * view-count results arrive as main-thread events and are routed to the view by event type. The
 * static save copies an image file into a gallery folder and reports the outcome with a toast.
 */
package com.jd.lib.shareorder.presenter.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.jd.framework.json.JDJSON;
import com.jd.lib.shareorder.R;
import com.jd.lib.shareorder.entity.AfterComment;
import com.jd.lib.shareorder.entity.CommentData;
import com.jd.lib.shareorder.entity.CooComment;
import com.jd.lib.shareorder.entity.CooCommentPic;
import com.jd.lib.shareorder.entity.CooImages;
import com.jd.lib.shareorder.event.CommentPhotoActEvent;
import com.jd.lib.shareorder.presenter.view.CommentPhotoView;
import com.jd.lib.shareorder.presenter.view.NullCommentPhotoView;
import com.jd.lib.shareorder.presenter.interactor.CommentListContentInteractor;
import com.jd.lib.shareorder.presenter.interactor.CommentPhotoInteractor;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 晒单 CommentPhotoACT 的 Presenter
 */
public class CommentPhotoPresenter extends BasePresenter<CommentPhotoView> implements CommentListContentInteractor.OnGetCommentListCallback, CommentPhotoInteractor.OnGetCommentPhotoCallback {

	private CommentPhotoInteractor commentPhotoInteractor = new CommentPhotoInteractor();
	private CommentListContentInteractor commentListContentInteractor = new CommentListContentInteractor();

	@Override
	protected CommentPhotoView createNullObject() {
		return new NullCommentPhotoView();
	}

	public HttpRequest getHttpRequset() {
		// This method, stopRequset and onDetach reach only the photo interactor; the comment-list
		// interactor is not touched by them.
		return commentPhotoInteractor.getHttpRequset();
	}

	public void stopRequset() {
		commentPhotoInteractor.stopRequest();
	}

	/**
	 * 点赞操作
	 *
	 * @param commentId 晒单id
	 * @param result    是否点赞
	 */
	public void pubUseful(String commentId, boolean result) {
		if (commentPhotoInteractor != null) {
			commentPhotoInteractor.pubUseful(commentId, result);
		}
	}

	/**
	 * 增加晒单浏览数
	 *
	 * @param commentId 晒单id
	 */
	public void addViewCount(String commentId) {
		if (commentPhotoInteractor != null) {
			commentPhotoInteractor.addViewCount(commentId);
		}
	}

	public void onEvent(BaseEvent event) {
	}

	public void onEventMainThread(BaseEvent event) {
		// Each branch checks the concrete event class before casting, so an event with a matching
		// type string but another class is ignored.
		switch (event.getType()) {
			case "COMMENT_PHOTO_EVENT_PUB_USEFUL":
				if (event instanceof CommentPhotoActEvent.PubUseEvent) {
					// The event carries both the like result and the comment id, so the view can
					// update the matching item.
					getUI().onPubUsefulResult(((CommentPhotoActEvent.PubUseEvent) event).getResult(), ((CommentPhotoActEvent.PubUseEvent) event).getCommentId());
				}
				break;
			case "COMMENT_PHOTO_EVENT_ADD_VIEW_COUNT":
				if (event instanceof CommentPhotoActEvent.AddViewCountEvent) {
					getUI().onAddViewCountResult(((CommentPhotoActEvent.AddViewCountEvent) event).getCommentId(), ((CommentPhotoActEvent.AddViewCountEvent) event).getViewCount());
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onAttach(CommentPhotoView iv) {

	}

	/**
	 * SUSPEND事件
	 */
	protected void onSuspend() {

	}

	/**
	 * 将json转换为ArrayList<CooCommentPic>
	 */
	public ArrayList<CooCommentPic> castToImgList(String jsonStr) {
		CooComment comment = null;
		try {
			// Parse failures are caught and printed, leaving comment null so the method returns
			// null instead of throwing.
			comment = JDJSON.parseObject(jsonStr, CooComment.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns null when the JSON has no picture list. Follow-up images are excluded because
		// isAll is false.
		if (comment != null && comment.getPictureInfoList() != null) {
			return castToImgList(comment, false);
		}
		return null;
	}

	/**
	 * cast CooComment to ArrayList<CooCommentPic>
	 */
	public ArrayList<CooCommentPic> castToImgList(CooComment comment, boolean isAll) {
		// Builds one entry per image, copying the comment's shared fields into each. Main pictures
		// come first, followed, only when isAll is true, by the follow-up comment's images, whose
		// text is the getContent label. Example: 3 main pictures and 2 follow-up images give 5
		// entries with isAll true and 3 with isAll false. An empty result is returned as null,
		// never as an empty list.
		ArrayList<CooCommentPic> images = null;
		ArrayList<CooCommentPic> oldImages = new ArrayList<CooCommentPic>();
		List<CooImages> oldImgs = null;
		if (comment != null) {
			// Follow-up images are read only when the follow-up comment reports itself non-empty.
			if (!comment.getAfterComment().isEmpty()) {
				oldImgs = comment.getAfterComment().getImages();
			}
			if (comment.getPictureInfoList() != null && !comment.getPictureInfoList().isEmpty()) {
				for (CooImages pic : comment.getPictureInfoList()) {
					CooCommentPic cooCommentPic = new CooCommentPic();
					cooCommentPic.setCommentData(comment.getCommentData());
					cooCommentPic.setCommentDate(comment.getCommentDate());
					cooCommentPic.setCommentId(comment.getCommentId());
					cooCommentPic.setCommentScore(comment.getCommentScore());
					cooCommentPic.setCommentShareurl("");
					cooCommentPic.setGuid(comment.getGuid());
					cooCommentPic.setLargePicUrl(pic.getLargePicURL());
					cooCommentPic.setOrderDate(comment.getOrderDate());
					cooCommentPic.setPicUrl(pic.getPicURL());
					cooCommentPic.setPraiseCnt(comment.getPraiseCnt());
					cooCommentPic.setReplyCnt(comment.getReplyCnt());
					cooCommentPic.setUserImgURL(comment.getUserImgURL());
					cooCommentPic.setUserLevel(comment.getUserLevel());
					cooCommentPic.setUserNickName(comment.getUserNickName());
					// Media type, id and url carry video data per image, not per comment.
					cooCommentPic.setMediaType(pic.mediaType); //视频参数
					cooCommentPic.setMediaId(pic.mediaId);
					cooCommentPic.setMediaUrl(pic.mediaUrl);
					// The ware attribute is copied only when set; otherwise the entry keeps its
					// own default.
					if (comment.getWareAttribute() != null) {
						cooCommentPic.setWareAttribute(comment.getWareAttribute());
					}
					cooCommentPic.setCanPraise(comment.isCanPraise());
					oldImages.add(cooCommentPic);
				}
			}
			if (oldImgs != null && !oldImgs.isEmpty() && isAll) {
				for (CooImages pic : oldImgs) {
					CooCommentPic cooCommentPic = new CooCommentPic();
					cooCommentPic.setCommentData(getContent(comment.getAfterComment()));
					cooCommentPic.setCommentDate(comment.getCommentDate());
					cooCommentPic.setCommentId(comment.getCommentId());
					cooCommentPic.setCommentScore(comment.getCommentScore());
					cooCommentPic.setCommentShareurl("");
					cooCommentPic.setGuid(comment.getGuid());
					cooCommentPic.setLargePicUrl(pic.getLargePicURL());
					cooCommentPic.setOrderDate(comment.getOrderDate());
					cooCommentPic.setPicUrl(pic.getPicURL());
					cooCommentPic.setPraiseCnt(comment.getPraiseCnt());
					cooCommentPic.setReplyCnt(comment.getReplyCnt());
					cooCommentPic.setUserImgURL(comment.getUserImgURL());
					cooCommentPic.setUserLevel(comment.getUserLevel());
					cooCommentPic.setUserNickName(comment.getUserNickName());
					cooCommentPic.setMediaType(pic.mediaType); //视频参数
					cooCommentPic.setMediaId(pic.mediaId);
					cooCommentPic.setMediaUrl(pic.mediaUrl);
					if (comment.getWareAttribute() != null) {
						cooCommentPic.setWareAttribute(comment.getWareAttribute());
					}
					cooCommentPic.setCanPraise(comment.isCanPraise());
					oldImages.add(cooCommentPic);
				}
			}
		}
		if (oldImages.size() > 0) {
			images = oldImages;
		}
		return images;
	}

	/**
	 * 获取追评内容
	 *
	 * @param comment 补充
	 * @return 相关数据
	 */
	private String getContent(
			AfterComment comment) {
		// Builds the label, then the colon string resource, then the follow-up content. The label
		// is the follow-up's time text or, when that is empty, the default follow-up string.
		// Example: time text "T" and content "C" give "T", then the colon string, then "C".
		String content = "";
		String awardName = "";
		if (!TextUtils.isEmpty(comment.getTimeText())) {
			awardName = comment.getTimeText();
		} else {
			//补充点评
			awardName = JdSdk.getInstance().getApplicationContext().getString(R.string.lib_so_comment_addcoo);
		}
		content = awardName + JdSdk.getInstance().getApplication().getString(R.string.lib_so_comment_colon) + comment.getContent();
		return content;
	}

	/**
	 * save image to sdcard image directory.
	 */
	public static void save(Context ctx, File src) {
		if (Log.D) {
			Log.d(CommentPhotoPresenter.class.getSimpleName(),
					"save big img");
		}
		// Without mounted external storage nothing is copied; only a toast is shown.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			Toast.makeText(ctx, JdSdk.getInstance().getApplicationContext().getString(R.string.lib_so_comment_no_sdcard), Toast.LENGTH_SHORT).show();
			return;
		}

		// A missing or unreadable source file stops here with the save-failed toast.
		if (src == null || !src.exists() || !src.canRead()) {
			Toast.makeText(ctx, JdSdk.getInstance().getApplicationContext().getString(R.string.lib_so_comment_save_pic_fail), Toast.LENGTH_SHORT).show();
			return;
		}

		String dcim = null;
		// On API 8 and later the public DCIM directory is used. On older levels dcim stays null
		// and the fallback below builds DCIM under the external storage root.
		if (Build.VERSION.SDK_INT >= 8)
			dcim = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DCIM).toString();

		File fDcim = null;
		if (dcim != null)
			fDcim = new File(dcim);

		if (fDcim == null) {
			fDcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
		}

		// Images go into a "jdimage" subfolder of DCIM. If that folder can't be created, the
		// method stops with the failure toast.
		File fImgDir = new File(fDcim, "jdimage");
		if (!fImgDir.exists()) {
			if (!fImgDir.mkdirs()) {
				Toast.makeText(ctx, JdSdk.getInstance().getApplicationContext().getString(R.string.lib_so_comment_save_pic_fail), Toast.LENGTH_SHORT).show();
				return;
			}
		}

		String path = fImgDir.getAbsolutePath();
		String srcName = src.getName();
		// The destination is the source file name plus ".jpg", so source "abc" becomes
		// DCIM/jdimage/abc.jpg. FileOutputStream overwrites any file already there.
		String dstName = path + File.separatorChar + srcName + ".jpg";
		File dst = new File(dstName);
		FileInputStream in = null;
		FileOutputStream out = null;
		byte[] buf = new byte[8 * 1024];
		try {
			in = new FileInputStream(src);
			out = new FileOutputStream(dst);

			int len = 0;
			// Copies in 8 KB chunks until read returns -1.
			while ((len = in.read(buf)) >= 0) {
				out.write(buf, 0, len);
			}
			out.flush();
		} catch (Exception e) {
			if (Log.D)
				e.printStackTrace();
			// dst doubles as the success flag: any copy error nulls it, which selects the failure
			// toast below.
			dst = null;
		} finally {
			// a failed close also counts as a failed save
			if (in != null) {
				try { in.close(); } catch (IOException ex) { dst = null; }
			}
			if (out != null) {
				try { out.close(); } catch (IOException ex) { dst = null; }
			}
		}

		if (dst != null) {
			// On success the toast names the folder, not the file.
			Toast.makeText(ctx, JdSdk.getInstance().getApplicationContext().getString(R.string.lib_so_comment_save_hint) + "\"" + path + "\"", Toast.LENGTH_SHORT).show();
			// The media-scanner broadcast lets gallery apps see the new file without waiting for a
			// full rescan.
			Intent it = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			it.setData(Uri.fromFile(dst));
			ctx.sendBroadcast(it);
		} else {
			Toast.makeText(ctx, JdSdk.getInstance().getApplicationContext().getString(R.string.lib_so_comment_save_pic_fail), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * P操作，获取个人晒单数据
	 */
	public void getCommentPhotoList(int pageNumber, int pageSize, boolean isCurrent) {
		commentPhotoInteractor.setmPageNumber(pageNumber);
		commentPhotoInteractor.setPageSize(pageSize);
		// isCurrent reaches the interactor through setCurrentSku. Page values and this flag are
		// the only parameters set here; the sku comes from saveIntent.
		commentPhotoInteractor.setCurrentSku(isCurrent);
		commentPhotoInteractor.getPhotoList(this);
	}

	/**
	 * M 操作后，更新 UI 方法，参数 list 主要是从请求网络返回的
	 * <p>
	 * get comment m operation end.
	 */
	@Override
	public void onSucc(ArrayList<CooCommentPic> list, int totalProductCount) {
		getUI().commentPhotoSucc(list, totalProductCount);
	}

	/**
	 * 网络请求失败，P 层 UI 根据拉取的数据进行处理
	 */
	@Override
	public void onError() {
		getUI().getCommentPhotoFailed();
	}

	/**
	 * P操作，获取评论Fragment列表数据
	 */
	public void getCommentListAnother(boolean resetPage, int pageNumber, int pageSize) {

		commentListContentInteractor.setmPageNumber(pageNumber);
		commentListContentInteractor.setPageSize(pageSize);
		// Progress is shown for non-reset loads as in the list presenter, but onSucc and onError
		// below do not hide it.
		if (!resetPage) {
			getUI().showProgress();
		}
		commentListContentInteractor.getCommentList(resetPage, this);//主要对应 M 操作方法
	}

	/**
	 * M 操作后，更新 UI 方法，参数 CommentData 主要是从请求网络返回的
	 * <p>
	 * get comment m operation end.
	 */
	@Override
	public void onSucc(boolean resetPage, CommentData mCommentData) {
		getUI().commentListSucc(resetPage, mCommentData);
	}

	/**
	 * m操作 网络请求失败， 更新 UI 方法
	 */
	@Override
	public void onError(HttpError error, boolean resetPage) {
		getUI().getCommentListFailed(resetPage);
	}

	/**
	 * M 操作后，更新 UI 方法，参数 mCommentData 主要是从请求网络返回的
	 * <p>
	 * get comment m operation end.
	 */
	@Override
	public void onFoldSucc(boolean resetPage, CommentData mCommentData) {
	}

	/**
	 * 初始化评论列表请求参数
	 */
	public void saveIntent(String wareId, String shadowMainSku, int mScoreType, String category, String pictureCommentType, String tagId, String tagType) {
		// 将指定 state 参数赋值到 M 层，主要是内存操作
		commentListContentInteractor.setSku(wareId);
		commentListContentInteractor.setShadowMainSku(shadowMainSku);
		commentListContentInteractor.setmScoreType(mScoreType);
		commentListContentInteractor.setCategory(category);
		commentListContentInteractor.setPictureCommentType(pictureCommentType);
		// Unlike the list presenter's saveIntent, tag id and type come from the caller instead of
		// being reset to empty. The photo interactor receives only the sku.
		commentListContentInteractor.setTagId(tagId);
		commentListContentInteractor.setTagType(tagType);
		// 将 sku 参数赋值到 M 层，主要是内存操作
		commentPhotoInteractor.setSku(wareId);
	}

	/**
	 * 初始化 sku 请求参数
	 */
	public void saveIntent(String wareId) {
		// 将指定 state 参数赋值到 M 层，主要是内存操作
		commentListContentInteractor.setSku(wareId);
		// 将 sku 参数赋值到 M 层，主要是内存操作
		commentPhotoInteractor.setSku(wareId);
	}

	/**
	 * DETACH事件，捕捉后释放资源
	 */
	@Override
	protected void onDetach(CommentPhotoView iv) {
		commentPhotoInteractor.clearState(0);
	}

}
