/*
 * Marker type for the item handler that UovRecyclerAdapter sets on every row binding.
 */
package com.galmeto.firstcampro.application.widget.recycler;

public interface IUovRecyclerItemHandler {
}
