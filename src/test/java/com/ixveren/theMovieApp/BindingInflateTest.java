package com.ixveren.theMovieApp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixveren.theMovieApp.databinding.CastCellBinding;
import com.ixveren.theMovieApp.model.Cast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {
    @Test
    public void castCellInflatesAndBindsOnTheMainThread() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        CastCellBinding binding = DataBindingUtil.inflate(inflater, R.layout.cast_cell, null, false);
        binding.setCast(new Gson().fromJson("{\"name\":\"Ann Lee\",\"character\":\"Detective\"}", Cast.class));
        assertTrue(binding.hasPendingBindings());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(binding.hasPendingBindings());
        assertEquals("Ann Lee", binding.nameView.getText().toString());
        assertNull(binding.nameView.getTag());
        assertTrue(hasText(binding.getRoot(), "Detective"));
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
