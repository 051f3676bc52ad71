/*
 * Fragment for the make-dumpling screen; it only inflates make_dumpling_fragment without attaching
 * it, so the container adds the view itself.
 */
package com.pridenix.dumping.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridenix.dumping.R;

/***
 * 制作饺子页面
 */
public class MakeDumplingFragment extends Fragment {
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.make_dumpling_fragment, container, false);
    }
}
