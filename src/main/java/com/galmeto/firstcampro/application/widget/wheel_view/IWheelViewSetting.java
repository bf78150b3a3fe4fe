package com.galmeto.firstcampro.application.widget.wheel_view;

/**
 * Function: 设置滚轮的一些参数，例如：数据集合，显示条数,文本颜色
 */
public interface IWheelViewSetting {

    /**
     * 显示数量
     */
    void setShowCount(int showCount);

    /**
     * 条目之间的间隙
     */
    void setItemVerticalSpace(int itemVerticalSpace);

    /**
     * 总的偏移量
     */
    void setTotalOffsetX(int totalOffsetX);

    /**
     * 设置数据源
     */
    void setItems(IWheel[] items);

    /**
     * 设置选中监听函数
     */
    void setOnSelectedListener(WheelView.OnSelectedListener listener);

    /**
     * 设置选中
     */
    void setSelectedIndex(int position);

    /**
     * 设置选中
     */
    void setSelectedIndex(int position, boolean animation);

    /**
     * 获取选中的位置
     */
    int getSelectedIndex();

    /**
     * 获取滚动的状态True：在滚动
     */
    boolean isScrolling();

    /**
     * 设置文本颜色
     */
    void setTextColor(int color);

    /**
     * 设置文本的大小
     */
    void setTextSize(float textSize);
}
