/*
 * Maps layout resource ids to data-binding objects for the views built from those layouts, and
 * maps back from view tags and small integer ids to names. A layout id is first turned into a
 * local index from 1 to 20 by layoutIds, and the switch in getDataBinding uses that index to check
 * the view's tag and pick the binding class to build. getLayoutId runs the reverse path, from tag
 * string to layout id, through InnerLayoutIdLookup. convertBrIdToString reads names from
 * InnerBrLookup. collectDependencies hands back one further mapper from the library package.
 */
package com.ixveren.theMovieApp;

import android.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends android.databinding.DataBinderMapper {

  /**
   * Maps each R.layout id to its local index; SparseIntArray.get returns 0 for a missing key, so 0
   * means the layout is not handled here, which is why the indices start at 1.
   */
  private static final android.util.SparseIntArray layoutIds = new android.util.SparseIntArray(20);

  static {
    // Each index set here must match a case in getDataBinding and that case's tag string, and the
    // same tag must appear in layoutIdByTag; a new layout needs all three entries.
    layoutIds.put(com.ixveren.theMovieApp.R.layout.activity_more, 1);
    layoutIds.put(com.ixveren.theMovieApp.R.layout.activity_movie, 2);
    layoutIds.put(com.ixveren.theMovieApp.R.layout.activity_movie_details, 3);
    layoutIds.put(com.ixveren.theMovieApp.R.layout.activity_tv_details, 4);
    layoutIds.put(com.ixveren.theMovieApp.R.layout.cast_cell, 5);
    layoutIds.put(com.ixveren.theMovieApp.R.layout.loading_cell, 6);
    layoutIds.put(com.ixveren.theMovieApp.R.layout.movie_cell, 7);
    layoutIds.put(com.ixveren.theMovieApp.R.layout.movie_cell_new, 8);
    layoutIds.put(com.ixveren.theMovieApp.R.layout.movie_fragment, 9);
    layoutIds.put(com.ixveren.theMovieApp.R.layout.movie_more_cell, 10);
    layoutIds.put(com.ixveren.theMovieApp.R.layout.movie_vertical_cell, 11);
    layoutIds.put(com.ixveren.theMovieApp.R.layout.search_movie, 12);
    layoutIds.put(com.ixveren.theMovieApp.R.layout.search_movie_cell, 13);
    layoutIds.put(com.ixveren.theMovieApp.R.layout.search_tv_cell, 14);
    layoutIds.put(com.ixveren.theMovieApp.R.layout.similar_movie_cell, 15);
    layoutIds.put(com.ixveren.theMovieApp.R.layout.similar_tv_show_cell, 16);
    layoutIds.put(com.ixveren.theMovieApp.R.layout.tv_more_cell, 17);
    layoutIds.put(com.ixveren.theMovieApp.R.layout.tv_show_cell, 18);
    layoutIds.put(com.ixveren.theMovieApp.R.layout.tv_show_fragment, 19);
    layoutIds.put(com.ixveren.theMovieApp.R.layout.tv_show_vertical_cell, 20);
  }

  /**
   * Builds the binding for one root view: unknown layout ids give null, a known id with a missing
   * tag throws RuntimeException, and a tag that does not match the expected string throws
   * IllegalArgumentException.
   */
  @Override
  public android.databinding.ViewDataBinding getDataBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
      // For example, R.layout.cast_cell gives 5 and leads to case 5, while an id not in the table
      // gives 0 and falls through to return null.
      int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch so every known layout fails the same way when the
      // view carries no tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so the switch never falls out to the
      // final return for an index taken from layoutIds.
      switch(localizedLayoutId) {
        case  1: {
          // The match is exact string equality with "layout/<name>_0", so a tag of another type or
          // with any other suffix is rejected; with index 5 and tag "layout/cast_cell_0", a
          // CastCellBindingImpl is built for the view.
          if ("layout/activity_more_0".equals(tag)) {
            return new com.ixveren.theMovieApp.databinding.ActivityMoreBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_more is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_movie_0".equals(tag)) {
            return new com.ixveren.theMovieApp.databinding.ActivityMovieBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_movie is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_movie_details_0".equals(tag)) {
            return new com.ixveren.theMovieApp.databinding.ActivityMovieDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_movie_details is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_tv_details_0".equals(tag)) {
            return new com.ixveren.theMovieApp.databinding.ActivityTvDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_tv_details is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/cast_cell_0".equals(tag)) {
            return new com.ixveren.theMovieApp.databinding.CastCellBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cast_cell is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/loading_cell_0".equals(tag)) {
            return new com.ixveren.theMovieApp.databinding.LoadingCellBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for loading_cell is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/movie_cell_0".equals(tag)) {
            return new com.ixveren.theMovieApp.databinding.MovieCellBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for movie_cell is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/movie_cell_new_0".equals(tag)) {
            return new com.ixveren.theMovieApp.databinding.MovieCellNewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for movie_cell_new is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/movie_fragment_0".equals(tag)) {
            return new com.ixveren.theMovieApp.databinding.MovieFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for movie_fragment is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/movie_more_cell_0".equals(tag)) {
            return new com.ixveren.theMovieApp.databinding.MovieMoreCellBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for movie_more_cell is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/movie_vertical_cell_0".equals(tag)) {
            return new com.ixveren.theMovieApp.databinding.MovieVerticalCellBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for movie_vertical_cell is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/search_movie_0".equals(tag)) {
            return new com.ixveren.theMovieApp.databinding.SearchMovieBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_movie is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/search_movie_cell_0".equals(tag)) {
            return new com.ixveren.theMovieApp.databinding.SearchMovieCellBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_movie_cell is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/search_tv_cell_0".equals(tag)) {
            return new com.ixveren.theMovieApp.databinding.SearchTvCellBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_tv_cell is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/similar_movie_cell_0".equals(tag)) {
            return new com.ixveren.theMovieApp.databinding.SimilarMovieCellBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for similar_movie_cell is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/similar_tv_show_cell_0".equals(tag)) {
            return new com.ixveren.theMovieApp.databinding.SimilarTvShowCellBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for similar_tv_show_cell is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/tv_more_cell_0".equals(tag)) {
            return new com.ixveren.theMovieApp.databinding.TvMoreCellBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tv_more_cell is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/tv_show_cell_0".equals(tag)) {
            return new com.ixveren.theMovieApp.databinding.TvShowCellBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tv_show_cell is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/tv_show_fragment_0".equals(tag)) {
            return new com.ixveren.theMovieApp.databinding.TvShowFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tv_show_fragment is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/tv_show_vertical_cell_0".equals(tag)) {
            return new com.ixveren.theMovieApp.databinding.TvShowVerticalCellBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tv_show_vertical_cell is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from layoutIds.
    return null;
  }

  /**
   * Variant for a layout whose binding spans several root views; it rejects a known layout whose
   * first view has no tag, and returns null in every other path.
   */
  @Override
  public android.databinding.ViewDataBinding getDataBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {

    // Returning before the lookup keeps views[0] from being read on a null or empty array.
    if(views == null || views.length == 0) {
        return null;
    }
      int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the tags of the other views are not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag to its layout resource id; for example "layout/movie_cell_0"
   * gives R.layout.movie_cell, and an unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    Integer tmpVal = InnerLayoutIdLookup.layoutIdByTag.get(tag);
    // The null check comes before unboxing, because the map returns null for a tag it does not
    // hold and unboxing that would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for the id, for example 1 gives "cast"; ids outside 0 to 8 give null,
   * the SparseArray default for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.brNames.get(localId);
  }

  /**
   * Returns a new list on each call, holding one newly created mapper from the library package;
   * the list is sized for exactly that one entry.
   */
  @Override
  public java.util.List<DataBinderMapper> collectDependencies() {
    java.util.ArrayList<DataBinderMapper> result = new java.util.ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holding the map in a nested class means its static block runs on first use of layoutIdByTag,
   * that is on the first getLayoutId call, not when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys must be the same strings that getDataBinding compares against the view tags, or
     * getLayoutId and getDataBinding will disagree about a layout.
     */
    static final java.util.HashMap<String, Integer> layoutIdByTag = new java.util.HashMap<String, Integer>(20);
    static {
        layoutIdByTag.put("layout/activity_more_0", com.ixveren.theMovieApp.R.layout.activity_more);
        layoutIdByTag.put("layout/activity_movie_0", com.ixveren.theMovieApp.R.layout.activity_movie);
        layoutIdByTag.put("layout/activity_movie_details_0", com.ixveren.theMovieApp.R.layout.activity_movie_details);
        layoutIdByTag.put("layout/activity_tv_details_0", com.ixveren.theMovieApp.R.layout.activity_tv_details);
        layoutIdByTag.put("layout/cast_cell_0", com.ixveren.theMovieApp.R.layout.cast_cell);
        layoutIdByTag.put("layout/loading_cell_0", com.ixveren.theMovieApp.R.layout.loading_cell);
        layoutIdByTag.put("layout/movie_cell_0", com.ixveren.theMovieApp.R.layout.movie_cell);
        layoutIdByTag.put("layout/movie_cell_new_0", com.ixveren.theMovieApp.R.layout.movie_cell_new);
        layoutIdByTag.put("layout/movie_fragment_0", com.ixveren.theMovieApp.R.layout.movie_fragment);
        layoutIdByTag.put("layout/movie_more_cell_0", com.ixveren.theMovieApp.R.layout.movie_more_cell);
        layoutIdByTag.put("layout/movie_vertical_cell_0", com.ixveren.theMovieApp.R.layout.movie_vertical_cell);
        layoutIdByTag.put("layout/search_movie_0", com.ixveren.theMovieApp.R.layout.search_movie);
        layoutIdByTag.put("layout/search_movie_cell_0", com.ixveren.theMovieApp.R.layout.search_movie_cell);
        layoutIdByTag.put("layout/search_tv_cell_0", com.ixveren.theMovieApp.R.layout.search_tv_cell);
        layoutIdByTag.put("layout/similar_movie_cell_0", com.ixveren.theMovieApp.R.layout.similar_movie_cell);
        layoutIdByTag.put("layout/similar_tv_show_cell_0", com.ixveren.theMovieApp.R.layout.similar_tv_show_cell);
        layoutIdByTag.put("layout/tv_more_cell_0", com.ixveren.theMovieApp.R.layout.tv_more_cell);
        layoutIdByTag.put("layout/tv_show_cell_0", com.ixveren.theMovieApp.R.layout.tv_show_cell);
        layoutIdByTag.put("layout/tv_show_fragment_0", com.ixveren.theMovieApp.R.layout.tv_show_fragment);
        layoutIdByTag.put("layout/tv_show_vertical_cell_0", com.ixveren.theMovieApp.R.layout.tv_show_vertical_cell);
    }
  }

  /**
   * Nested the same way as InnerLayoutIdLookup, so the name table is filled only on the first
   * convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> brNames = new android.util.SparseArray<String>(10);
    static {
        // Entry 0 holds "_all"; entries 5 and 6 are separate ids whose names differ only in letter
        // case, so callers must use the exact id.
        brNames.put(0, "_all");
        brNames.put(1, "cast");
        brNames.put(2, "overview");
        brNames.put(3, "movieDetail");
        brNames.put(4, "movie");
        brNames.put(5, "tvShow");
        brNames.put(6, "tvshow");
        brNames.put(7, "position");
        brNames.put(8, "tvShowDetail");
    }
  }
}
