package com.galmeto.firstcampro.application.widget.recycler;

/**
 * Base of every row bound by UovRecyclerAdapter. The adapter writes the row's index and whether it
 * is the last row on each bind.
 */
public abstract class UovRecyclerItemEntity {
    private int position;
    private boolean lastOne;

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLastOne(boolean lastOne) {
        this.lastOne = lastOne;
    }
}
