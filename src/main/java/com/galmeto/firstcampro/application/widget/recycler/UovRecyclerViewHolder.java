package com.galmeto.firstcampro.application.widget.recycler;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder that keeps the row's data binding; the row view is the binding's root.
 */
public class UovRecyclerViewHolder<Binding extends ViewDataBinding> extends RecyclerView.ViewHolder {
    private final Binding binding;

    public UovRecyclerViewHolder(Binding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public Binding getBinding() {
        return binding;
    }
}
