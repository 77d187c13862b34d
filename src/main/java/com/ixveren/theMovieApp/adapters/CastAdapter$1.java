package com.ixveren.theMovieApp.adapters;

import android.support.v7.util.DiffUtil;

import com.ixveren.theMovieApp.model.Cast;

import java.util.ArrayList;

/**
 * Diffs two cast lists using equals for both identity and contents, so an edited entry counts as a
 * removal plus an insertion. Both lists must be set before use.
 */
class CastAdapter$1 extends DiffUtil.Callback {
	ArrayList newList;
	ArrayList oldList;

	@Override
	public int getOldListSize() {
		return this.oldList.size();
	}

	@Override
	public int getNewListSize() {
		return this.newList.size();
	}

	@Override
	public boolean areItemsTheSame(int i, int i2) {
		return ((Cast) this.newList.get(i2)).equals(this.oldList.get(i));
	}

	@Override
	public boolean areContentsTheSame(int i, int i2) {
		return ((Cast) this.newList.get(i2)).equals(this.oldList.get(i));
	}
}
