/*
 * Item-tap callback, overloaded for any object and for a Section, plus position.
 */
package com.galmeto.firstcampro.widget;

import com.galmeto.firstcampro.bean.Section;

public interface ItemClickListener {
    public void itemClicked(Object item,int position);
    public  void itemClicked(Section item,int position);
}
