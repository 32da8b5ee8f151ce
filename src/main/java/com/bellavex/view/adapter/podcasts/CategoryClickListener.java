/*
 * Callback interface whose single method receives the CategoryItem the user selected.
 */
package com.bellavex.view.adapter.podcasts;

import ie.dalmetix.core.model.categories.CategoryItem;

public interface CategoryClickListener {
    void onSelect(CategoryItem position);
}
