/*
 * Binds a recording playback activity's layout views to its fields and sends clicks on the
 * calendar and close buttons to the activity's single onClick handler. The constructor finds each
 * view by id and fails if any is missing. It keeps the two clickable views so unbind() can detach
 * their listeners. unbind() may run only once; it clears the target's fields and then the
 * listeners.
 */
package com.syvazo.module.ipc.heartlai;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.heartlai.ipc.widget.MyLiveViewGLMonitor;
import com.heartlai.ipc.widget.VideoRulerView;
import com.iget.m5.R;

public class HeartLaiRecordPlayActivity_ViewBinding implements Unbinder {

  private HeartLaiRecordPlayActivity target;

  private View btnCalendarView;

  private View btnCloseView;

  /**
   * Searches from the window's decor view, so the activity's content layout must be set first.
   */
  public HeartLaiRecordPlayActivity_ViewBinding(HeartLaiRecordPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HeartLaiRecordPlayActivity_ViewBinding(final HeartLaiRecordPlayActivity target,
      View view) {
    this.target = target;

    target.linView = Utils.findRequiredViewAsType(view, R.id.lin_view, "field 'linView'", LinearLayout.class);
    target.tvCurrentTime = Utils.findRequiredViewAsType(view, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    target.vrvRule = Utils.findRequiredViewAsType(view, R.id.vrv_rule, "field 'vrvRule'", VideoRulerView.class);
    target.linRule = Utils.findRequiredViewAsType(view, R.id.lin_rule, "field 'linRule'", RelativeLayout.class);
    target.mMonitor = Utils.findRequiredViewAsType(view, R.id.gl_monitor, "field 'mMonitor'", MyLiveViewGLMonitor.class);
    // Both buttons pass the clicked view to onClick, so the activity can tell them apart by it.
    // Neither button is stored as an activity field.
    View view1 = Utils.findRequiredView(view, R.id.btn_calendar, "method 'onClick'");
    btnCalendarView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.btn_close, "method 'onClick'");
    btnCloseView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is cleared before anything else, so a second call throws instead of unbinding
    // twice.
    HeartLaiRecordPlayActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.linView = null;
    target.tvCurrentTime = null;
    target.vrvRule = null;
    target.linRule = null;
    target.mMonitor = null;

    btnCalendarView.setOnClickListener(null);
    btnCalendarView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
