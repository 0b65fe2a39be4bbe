package ui.theme;

import state.ComposeUpdateUtils;

import androidx.compose.ui.text.font.i_2;

import collections.ArrayUtils;

import com.garnolio.marsaBaghush.R;

import q3.s_2;

import design.TextStyleSet;

import fonts.FontCollection;
import fonts.FontSource;

public final class AppTypography {
    public static final FontCollection arabicFontFamily;
    public static final FontCollection englishFontFamily;
    public static final TextStyleSet arabicTextStyles;
    public static final TextStyleSet englishTextStyles;

    static {
        // Six weights, each paired with one font file below; a weight with no file falls back to
        // another file's rendering.
        i_2 extraLight = i_2.b;
        i_2 light = i_2.c;
        i_2 regular = i_2.d;
        i_2 medium = i_2.e;
        i_2 semiBold = i_2.p;
        i_2 bold = i_2.q;
        // Both families list the same six weights in the same order, so a style resolves to the
        // matching weight in either language.
        arabicFontFamily = new FontCollection(ArrayUtils.toList(new FontSource[]{androidx.compose.ui.text.font.f_2.a(R.font.sans_arabic_extra_light, extraLight), androidx.compose.ui.text.font.f_2.a(R.font.sans_arabic_light, light), androidx.compose.ui.text.font.f_2.a(R.font.sans_arabic_regular, regular), androidx.compose.ui.text.font.f_2.a(R.font.sans_arabic_medium, medium), androidx.compose.ui.text.font.f_2.a(R.font.sans_arabic_semi_bold, semiBold), androidx.compose.ui.text.font.f_2.a(R.font.sans_arabic_bold, bold)}));
        englishFontFamily = new FontCollection(ArrayUtils.toList(new FontSource[]{androidx.compose.ui.text.font.f_2.a(R.font.sans_english_extra_light, extraLight), androidx.compose.ui.text.font.f_2.a(R.font.sans_english_light, light), androidx.compose.ui.text.font.f_2.a(R.font.sans_english_regular, regular), androidx.compose.ui.text.font.f_2.a(R.font.sans_english_medium, medium), androidx.compose.ui.text.font.f_2.a(R.font.sans_english_semi_bold, semiBold), androidx.compose.ui.text.font.f_2.a(R.font.sans_english_bold, bold)}));
        // Every style sets only size, weight and family; the other arguments are left at their
        // defaults by the final mask.
        s_2 mediumSize30 = new s_2(0L, ComposeUpdateUtils.toSp(30), medium, arabicFontFamily, 0L, 0, 0L, 16777177);
        s_2 mediumSize24 = new s_2(0L, ComposeUpdateUtils.toSp(24), medium, arabicFontFamily, 0L, 0, 0L, 16777177);
        s_2 mediumSize20 = new s_2(0L, ComposeUpdateUtils.toSp(20), medium, arabicFontFamily, 0L, 0, 0L, 16777177);
        s_2 regularSize18 = new s_2(0L, ComposeUpdateUtils.toSp(18), regular, arabicFontFamily, 0L, 0, 0L, 16777177);
        s_2 regularSize16 = new s_2(0L, ComposeUpdateUtils.toSp(16), regular, arabicFontFamily, 0L, 0, 0L, 16777177);
        s_2 regularSize14 = new s_2(0L, ComposeUpdateUtils.toSp(14), regular, arabicFontFamily, 0L, 0, 0L, 16777177);
        s_2 mediumSize16 = new s_2(0L, ComposeUpdateUtils.toSp(16), medium, arabicFontFamily, 0L, 0, 0L, 16777177);
        // Same size and weight as regularSize14 but kept separate, because the set takes it in its
        // own slot.
        s_2 secondRegularSize14 = new s_2(0L, ComposeUpdateUtils.toSp(14), regular, arabicFontFamily, 0L, 0, 0L, 16777177);
        i_2 alternateWeight = i_2.s;
        // The thirteen styles fill the set's slots in order; the tenth passes no weight and uses a
        // different mask so its weight stays unset.
        arabicTextStyles = new TextStyleSet(mediumSize30, mediumSize24, mediumSize20, regularSize18, regularSize16, regularSize14, mediumSize16, secondRegularSize14, new s_2(0L, ComposeUpdateUtils.toSp(16), alternateWeight, arabicFontFamily, 0L, 0, 0L, 16777177), new s_2(0L, ComposeUpdateUtils.toSp(14), null, arabicFontFamily, 0L, 0, 0L, 16777181), new s_2(0L, ComposeUpdateUtils.toSp(15), regular, arabicFontFamily, 0L, 0, 0L, 16777177), new s_2(0L, ComposeUpdateUtils.toSp(14), alternateWeight, arabicFontFamily, 0L, 0, 0L, 16777177), new s_2(0L, ComposeUpdateUtils.toSp(14), regular, arabicFontFamily, 0L, 0, 0L, 16777177), 1);
        // Mirrors the Arabic set slot by slot with the English family, so a slot has the same size
        // and weight in both languages.
        englishTextStyles = new TextStyleSet(new s_2(0L, ComposeUpdateUtils.toSp(30), medium, englishFontFamily, 0L, 0, 0L, 16777177), new s_2(0L, ComposeUpdateUtils.toSp(24), medium, englishFontFamily, 0L, 0, 0L, 16777177), new s_2(0L, ComposeUpdateUtils.toSp(20), medium, englishFontFamily, 0L, 0, 0L, 16777177), new s_2(0L, ComposeUpdateUtils.toSp(18), regular, englishFontFamily, 0L, 0, 0L, 16777177), new s_2(0L, ComposeUpdateUtils.toSp(16), regular, englishFontFamily, 0L, 0, 0L, 16777177), new s_2(0L, ComposeUpdateUtils.toSp(14), regular, englishFontFamily, 0L, 0, 0L, 16777177), new s_2(0L, ComposeUpdateUtils.toSp(16), medium, englishFontFamily, 0L, 0, 0L, 16777177), new s_2(0L, ComposeUpdateUtils.toSp(14), regular, englishFontFamily, 0L, 0, 0L, 16777177), new s_2(0L, ComposeUpdateUtils.toSp(16), alternateWeight, englishFontFamily, 0L, 0, 0L, 16777177), new s_2(0L, ComposeUpdateUtils.toSp(14), null, englishFontFamily, 0L, 0, 0L, 16777181), new s_2(0L, ComposeUpdateUtils.toSp(15), regular, englishFontFamily, 0L, 0, 0L, 16777177), new s_2(0L, ComposeUpdateUtils.toSp(14), alternateWeight, englishFontFamily, 0L, 0, 0L, 16777177), new s_2(0L, ComposeUpdateUtils.toSp(14), regular, englishFontFamily, 0L, 0, 0L, 16777177), 1);
    }
}
