/*
 * Shows the enabled subtypes in a RecyclerView backed by EnabledSubtypeAdapter, with a floating
 * button that opens the language picker. The hosting activity calls scrollToLast on resume. That
 * call needs onCreateView to have run first, because it uses the adapter and recycler view set
 * there.
 */
package com.bralerix.subtype;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lantavel.smiley.R;

public final class SubtypeListFragment extends Fragment {

    private EnabledSubtypeAdapter adapter;
    private RecyclerView recyclerView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater
                .inflate(R.layout.fragment_subtype_list, container, false);
        recyclerView = (RecyclerView) view
                .findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager());
        adapter = new EnabledSubtypeAdapter(this, getActivity());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        FloatingActionButton fab = (FloatingActionButton) view
                .findViewById(R.id.fab);
        fab.setOnClickListener(new AddLanguageClickListener(this));

        return view;
    }

    public final void scrollToLast() {
        // The whole data set is marked changed because the manager's list may have grown or shrunk
        // while another screen was open; with three items the view scrolls to position 2.
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(SubtypeManager.getInstance(getActivity()).getItems().size() - 1);
    }
}
