package com.galmeto.firstcampro.generated.callback;

/**
 * Forwards a View click to a Listener together with a fixed source id. This lets one Listener
 * serve many views and tell them apart by id.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
         mListener = listener;
         mSourceId = sourceId;
    }


    @Override
    public void onClick(android.view.View view) {
        // The id passed is the one captured at construction, not view.getId().
        mListener._internalCallbackOnClick(mSourceId, view);
    }
    /**
     * An implementation of a callback to be attached to a View's OnClickListener; it receives
     * the source id and the clicked View when the View's click is dispatched to its listener.
     * A void result handler is assumed such that no value will be returned to the View dispatcher.
     */
    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
