/*
 * Epoxy model that shows the item_news_loadmore layout through an empty holder; bind sets no data,
 * so every instance renders the same.
 */
package com.cymevio.cba.epoxy;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.cymevio.cba.R;
import com.cymevio.cba.library_commoncore.epoxy.NsgEpoxyHolder;

public class DataNoMoreModel extends EpoxyModelWithHolder<DataNoMoreModel.DataEmptyModelHolder> {


  @Override
  protected int getDefaultLayout() {
    return R.layout.item_news_loadmore;
  }

  @Override
  protected DataEmptyModelHolder createNewHolder() {
    return new DataEmptyModelHolder();
  }

  @Override
  public void bind(DataEmptyModelHolder holder) {
    super.bind(holder);

  }



  /**
   * Holds no view references, because bind fills nothing in.
   */
  static class DataEmptyModelHolder extends NsgEpoxyHolder {

  }


}
