/*
 * Supplies empty setup hooks to BaseFragment and a click handler whose switch has no cases, so any
 * click routed to it does nothing.
 */
package com.welvivel.modanapp.fragment;

import android.os.Bundle;
import android.view.View;

import com.welvivel.modanapp.base.BaseFragment;

public class VoiceFragment extends BaseFragment implements View.OnClickListener{

	@Override
	protected void initView(Bundle bundle) {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initArgs(Bundle bundle) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){

		}
	}
}
