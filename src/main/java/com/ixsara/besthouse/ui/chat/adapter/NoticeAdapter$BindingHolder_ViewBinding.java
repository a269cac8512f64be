/*
 * Finds the title, cover and detail views of a NoticeAdapter row by id and assigns them to the
 * holder. A missing view makes construction fail. Unbinding drops the holder reference and nulls
 * the fields, and a second unbind throws IllegalStateException.
 */
package com.ixsara.besthouse.ui.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;

public class NoticeAdapter$BindingHolder_ViewBinding implements Unbinder {
  private NoticeAdapter.BindingHolder target;

  @UiThread
  public NoticeAdapter$BindingHolder_ViewBinding(NoticeAdapter.BindingHolder target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeAdapter.BindingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvCover = null;
    target.mTvDetail = null;
  }
}
