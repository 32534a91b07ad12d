/*
 * Event carrying a comment's id, reply count, praise count and praise flag; the key passed in is
 * handed to BaseEvent.
 */
package com.jd.lib.shareorder.event;

import com.weltetia.cleanmvp.common.BaseEvent;

/**
 * 主要用于回复和点赞之后更新点赞和回复的状态
 */

public class CommentStatusEvent extends BaseEvent {

  public static final String Update_Comment_Status = "Update_Comment_Status";

  public CommentStatusEvent(String key) {
    super(key);
  }

  public String commentId = "";

  public int replyTimes = 0;

  public boolean isCanPraise = false;

  public int praiseCnt = 0;

}
