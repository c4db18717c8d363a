/*
 * Epoxy model for an empty-state row that inflates the common empty layout and binds nothing
 * beyond what the base class does, so its holder needs no view fields.
 */
package com.cymevio.cba.feature.data;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.cymevio.cba.R;
import com.cymevio.cba.library_commoncore.epoxy.NsgEpoxyHolder;

public class DataEmptyModel extends EpoxyModelWithHolder<DataEmptyModel.DataEmptyModelHolder> {
	@Override
	protected int getDefaultLayout() {
		return R.layout.layout_empty_common;
	}

	@Override
	protected DataEmptyModelHolder createNewHolder() {
		return new DataEmptyModelHolder();
	}

	@Override
	public void bind(DataEmptyModelHolder holder) {
		super.bind(holder);
	}

	static class DataEmptyModelHolder extends NsgEpoxyHolder {
	}
}
