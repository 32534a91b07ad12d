// Stand-in for the shop app's list adapter library: an item that names its own view type.
package com.weltetia.common.baseRecycleAdapter;

public interface MultiItemEntity {
    int getItemType();
}
