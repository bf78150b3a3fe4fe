/*
 * Callback contract that receives the Section whose state has just changed.
 */
package com.galmeto.firstcampro.widget;

import com.galmeto.firstcampro.bean.Section;

public interface SectionStateChangeListener {
    void onSectionStateChanged(Section section);
}
