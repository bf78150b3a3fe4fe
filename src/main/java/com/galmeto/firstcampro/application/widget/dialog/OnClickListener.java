package com.galmeto.firstcampro.application.widget.dialog;

/**
 * Interface of button click listener
 */
public interface OnClickListener {
    /**
     * called when a button has been clicked
     *
     * @param which The id of the button that was clicked (e.g.
     *              {@link AlertDialog#BTN_ID_ALERT})
     */
    void onClick(int which);
}
