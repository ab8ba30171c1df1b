/*
 * Binds the lesson label, day, month and background-container views of
 * ItemCurriculumAdapter.ViewHolder, and clears them on unbind. unbind may run only once; a null
 * target marks the cleared state.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalredor.saidthetree.R;

/**
 * Fills the four timetable views by id. unbind() releases them.
 */
public class ItemCurriculumAdapter$ViewHolder_ViewBinding<T extends ItemCurriculumAdapter.ViewHolder> implements
        Unbinder {
  protected T target;

  @UiThread
  public ItemCurriculumAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when an id is absent or belongs to another
    // view type, so the layout ids and BindView ids must match.
    target.itemCurriculumTimeCourse = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_curriculum__time_course, "field 'itemCurriculumTimeCourse'", TextView.class);
    target.itemCurriculumTimeDay = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_curriculum__time_day, "field 'itemCurriculumTimeDay'", TextView.class);
    target.itemCurriculumTimeMonth = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_curriculum__time_month, "field 'itemCurriculumTimeMonth'", TextView.class);
    target.itemCurriculumRlParents = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_curriculum_rl_parents, "field 'itemCurriculumRlParents'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this line, because target is nulled last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemCurriculumTimeCourse = null;
    target.itemCurriculumTimeDay = null;
    target.itemCurriculumTimeMonth = null;
    target.itemCurriculumRlParents = null;

    this.target = null;
  }
}
