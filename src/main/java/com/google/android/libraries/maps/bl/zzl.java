/*
 * Static helpers that read typed extension values from label messages of type zzas and, in one
 * case, write an extension onto a label builder. Most getters follow one pattern. They call
 * label.zza with an extension, look up its descriptor in the label's extension store zzs_2, fall
 * back to the extension's default zzb when nothing is stored, and otherwise convert the stored
 * object through the extension. Getters that return null when the extension is missing first test
 * presence, and that test throws for repeated descriptors. zzx is the shared reader that zzf, zzi,
 * zzk, zzl, zzm and zzo build on. A static initializer assembles three placement rule sets when
 * the class loads.
 */
package com.google.android.libraries.maps.bl;

import util.UrlUtils;

import com.google.android.libraries.maps.bj.zzav;
import com.google.android.libraries.maps.lc.zzag;
import com.google.android.libraries.maps.lc.zzao;
import com.google.android.libraries.maps.lc.zzap;
import com.google.android.libraries.maps.lc.zzaq;
import com.google.android.libraries.maps.lc.zzas;
import com.google.android.libraries.maps.lc.zzbo;
import com.google.android.libraries.maps.lc.zzr;
import com.google.android.libraries.maps.lc.zzv;
import com.google.android.libraries.maps.lv.zzam;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Reads extension fields of label messages. */
public final class zzl {

  static {
    // Builds the label placement rule sets; the built values are not kept.
    zzau rulesetDefault = zzav.zzg.zzb;
    // Each of the three rule sets starts from its own builder made from the same default instance,
    // so building one does not touch the others.
    zzav.zzg.zza rulesetABuilder = (zzav.zzg.zza) rulesetDefault.zzf();
    // Every rule below gets a fresh builder from this one default rule, so each rule's anchor and
    // justify writes stay separate.
    zzau ruleDefault = zzav.zzf.zzd;
    zzav.zzf.zza centerRightA = (zzav.zzf.zza) ruleDefault.zzf();
    zzas.zzb centerRightToCenterLeft = zzas.zzb.CENTER_RIGHT_TO_CENTER_LEFT;
    // Before writing the builder's message directly, the builder checks zzc_3. When it is set, the
    // builder calls zzb() and clears the flag, and only then writes into the message in zzb_4. The
    // same guard comes before every field write in this block, so any new write needs it too.
    if (centerRightA.zzc_3) {
      centerRightA.zzb();
      centerRightA.zzc_3 = false;
    }
    zzav.zzf centerRightAAnchor = (zzav.zzf) centerRightA.zzb_4;
    // The anchor enum number goes into zzb_5, and bit 1 of zza is ORed in with it. The justify
    // write below pairs zzc with bit 2, so a rule with both written ends with both bits set, for
    // example zza going from 0 to 1 to 3.
    centerRightAAnchor.zzb_5 = centerRightToCenterLeft.getNumber();
    centerRightAAnchor.zza |= 1;
    zzaq.zzb rightJustify = zzaq.zzb.RIGHT_JUSTIFY;
    if (centerRightA.zzc_3) {
      centerRightA.zzb();
      centerRightA.zzc_3 = false;
    }
    zzav.zzf centerRightAJustify = (zzav.zzf) centerRightA.zzb_4;
    centerRightAJustify.zzc = rightJustify.getNumber();
    centerRightAJustify.zza |= 2;
    // Appending a finished rule builder returns the rule-set builder that the next rule is chained
    // onto, so the order of these calls is the order of the rules in the set.
    zzav.zzg.zza rulesetAStep1 = rulesetABuilder.zza(centerRightA);
    zzav.zzf.zza centerLeftA = (zzav.zzf.zza) ruleDefault.zzf();
    zzas.zzb centerLeftToCenterRight = zzas.zzb.CENTER_LEFT_TO_CENTER_RIGHT;
    if (centerLeftA.zzc_3) {
      centerLeftA.zzb();
      centerLeftA.zzc_3 = false;
    }
    zzav.zzf centerLeftAAnchor = (zzav.zzf) centerLeftA.zzb_4;
    centerLeftAAnchor.zzb_5 = centerLeftToCenterRight.getNumber();
    centerLeftAAnchor.zza |= 1;
    zzaq.zzb leftJustify = zzaq.zzb.LEFT_JUSTIFY;
    if (centerLeftA.zzc_3) {
      centerLeftA.zzb();
      centerLeftA.zzc_3 = false;
    }
    zzav.zzf centerLeftAJustify = (zzav.zzf) centerLeftA.zzb_4;
    centerLeftAJustify.zzc = leftJustify.getNumber();
    centerLeftAJustify.zza |= 2;
    zzav.zzg.zza rulesetAStep2 = rulesetAStep1.zza(centerLeftA);
    zzav.zzf.zza bottomRightA = (zzav.zzf.zza) ruleDefault.zzf();
    zzas.zzb bottomRightToTopRight = zzas.zzb.BOTTOM_RIGHT_TO_TOP_RIGHT;
    if (bottomRightA.zzc_3) {
      bottomRightA.zzb();
      bottomRightA.zzc_3 = false;
    }
    zzav.zzf bottomRightAAnchor = (zzav.zzf) bottomRightA.zzb_4;
    bottomRightAAnchor.zzb_5 = bottomRightToTopRight.getNumber();
    bottomRightAAnchor.zza |= 1;
    if (bottomRightA.zzc_3) {
      bottomRightA.zzb();
      bottomRightA.zzc_3 = false;
    }
    zzav.zzf bottomRightAJustify = (zzav.zzf) bottomRightA.zzb_4;
    bottomRightAJustify.zzc = rightJustify.getNumber();
    bottomRightAJustify.zza |= 2;
    zzav.zzg.zza rulesetAStep3 = rulesetAStep2.zza(bottomRightA);
    zzav.zzf.zza bottomLeftA = (zzav.zzf.zza) ruleDefault.zzf();
    zzas.zzb bottomLeftToTopLeft = zzas.zzb.BOTTOM_LEFT_TO_TOP_LEFT;
    if (bottomLeftA.zzc_3) {
      bottomLeftA.zzb();
      bottomLeftA.zzc_3 = false;
    }
    zzav.zzf bottomLeftAAnchor = (zzav.zzf) bottomLeftA.zzb_4;
    bottomLeftAAnchor.zzb_5 = bottomLeftToTopLeft.getNumber();
    bottomLeftAAnchor.zza |= 1;
    if (bottomLeftA.zzc_3) {
      bottomLeftA.zzb();
      bottomLeftA.zzc_3 = false;
    }
    zzav.zzf bottomLeftAJustify = (zzav.zzf) bottomLeftA.zzb_4;
    bottomLeftAJustify.zzc = leftJustify.getNumber();
    bottomLeftAJustify.zza |= 2;
    // Rule set A ends with four rules in this order: center-right, center-left, bottom-right,
    // bottom-left. zze() produces the built message from the chained builder.
    zzav.zzg rulesetA = (zzav.zzg) rulesetAStep3.zza(bottomLeftA).zze();
    // Rule set B reuses the enum values fetched for set A. It repeats A's four rules in the same
    // order and then adds top-right and top-left, six rules in all.
    zzav.zzg.zza rulesetBBuilder = (zzav.zzg.zza) rulesetDefault.zzf();
    zzav.zzf.zza centerRightB = (zzav.zzf.zza) ruleDefault.zzf();
    if (centerRightB.zzc_3) {
      centerRightB.zzb();
      centerRightB.zzc_3 = false;
    }
    zzav.zzf centerRightBAnchor = (zzav.zzf) centerRightB.zzb_4;
    centerRightBAnchor.zzb_5 = centerRightToCenterLeft.getNumber();
    centerRightBAnchor.zza |= 1;
    if (centerRightB.zzc_3) {
      centerRightB.zzb();
      centerRightB.zzc_3 = false;
    }
    zzav.zzf centerRightBJustify = (zzav.zzf) centerRightB.zzb_4;
    centerRightBJustify.zzc = rightJustify.getNumber();
    centerRightBJustify.zza |= 2;
    zzav.zzg.zza rulesetBStep1 = rulesetBBuilder.zza(centerRightB);
    zzav.zzf.zza centerLeftB = (zzav.zzf.zza) ruleDefault.zzf();
    if (centerLeftB.zzc_3) {
      centerLeftB.zzb();
      centerLeftB.zzc_3 = false;
    }
    zzav.zzf centerLeftBAnchor = (zzav.zzf) centerLeftB.zzb_4;
    centerLeftBAnchor.zzb_5 = centerLeftToCenterRight.getNumber();
    centerLeftBAnchor.zza |= 1;
    if (centerLeftB.zzc_3) {
      centerLeftB.zzb();
      centerLeftB.zzc_3 = false;
    }
    zzav.zzf centerLeftBJustify = (zzav.zzf) centerLeftB.zzb_4;
    centerLeftBJustify.zzc = leftJustify.getNumber();
    centerLeftBJustify.zza |= 2;
    zzav.zzg.zza rulesetBStep2 = rulesetBStep1.zza(centerLeftB);
    zzav.zzf.zza bottomRightB = (zzav.zzf.zza) ruleDefault.zzf();
    if (bottomRightB.zzc_3) {
      bottomRightB.zzb();
      bottomRightB.zzc_3 = false;
    }
    zzav.zzf bottomRightBAnchor = (zzav.zzf) bottomRightB.zzb_4;
    bottomRightBAnchor.zzb_5 = bottomRightToTopRight.getNumber();
    bottomRightBAnchor.zza |= 1;
    if (bottomRightB.zzc_3) {
      bottomRightB.zzb();
      bottomRightB.zzc_3 = false;
    }
    zzav.zzf bottomRightBJustify = (zzav.zzf) bottomRightB.zzb_4;
    bottomRightBJustify.zzc = rightJustify.getNumber();
    bottomRightBJustify.zza |= 2;
    zzav.zzg.zza rulesetBStep3 = rulesetBStep2.zza(bottomRightB);
    zzav.zzf.zza bottomLeftB = (zzav.zzf.zza) ruleDefault.zzf();
    if (bottomLeftB.zzc_3) {
      bottomLeftB.zzb();
      bottomLeftB.zzc_3 = false;
    }
    zzav.zzf bottomLeftBAnchor = (zzav.zzf) bottomLeftB.zzb_4;
    bottomLeftBAnchor.zzb_5 = bottomLeftToTopLeft.getNumber();
    bottomLeftBAnchor.zza |= 1;
    if (bottomLeftB.zzc_3) {
      bottomLeftB.zzb();
      bottomLeftB.zzc_3 = false;
    }
    zzav.zzf bottomLeftBJustify = (zzav.zzf) bottomLeftB.zzb_4;
    bottomLeftBJustify.zzc = leftJustify.getNumber();
    bottomLeftBJustify.zza |= 2;
    zzav.zzg.zza rulesetBStep4 = rulesetBStep3.zza(bottomLeftB);
    zzav.zzf.zza topRightB = (zzav.zzf.zza) ruleDefault.zzf();
    zzas.zzb topRightToBottomRight = zzas.zzb.TOP_RIGHT_TO_BOTTOM_RIGHT;
    if (topRightB.zzc_3) {
      topRightB.zzb();
      topRightB.zzc_3 = false;
    }
    zzav.zzf topRightBAnchor = (zzav.zzf) topRightB.zzb_4;
    topRightBAnchor.zzb_5 = topRightToBottomRight.getNumber();
    topRightBAnchor.zza |= 1;
    if (topRightB.zzc_3) {
      topRightB.zzb();
      topRightB.zzc_3 = false;
    }
    zzav.zzf topRightBJustify = (zzav.zzf) topRightB.zzb_4;
    topRightBJustify.zzc = rightJustify.getNumber();
    topRightBJustify.zza |= 2;
    zzav.zzg.zza rulesetBStep5 = rulesetBStep4.zza(topRightB);
    zzav.zzf.zza topLeftB = (zzav.zzf.zza) ruleDefault.zzf();
    zzas.zzb topLeftToBottomLeft = zzas.zzb.TOP_LEFT_TO_BOTTOM_LEFT;
    if (topLeftB.zzc_3) {
      topLeftB.zzb();
      topLeftB.zzc_3 = false;
    }
    zzav.zzf topLeftBAnchor = (zzav.zzf) topLeftB.zzb_4;
    topLeftBAnchor.zzb_5 = topLeftToBottomLeft.getNumber();
    topLeftBAnchor.zza |= 1;
    if (topLeftB.zzc_3) {
      topLeftB.zzb();
      topLeftB.zzc_3 = false;
    }
    zzav.zzf topLeftBJustify = (zzav.zzf) topLeftB.zzb_4;
    topLeftBJustify.zzc = leftJustify.getNumber();
    topLeftBJustify.zza |= 2;
    // The sixth rule, top-left with left justify, closes set B before zze() builds it.
    zzav.zzg rulesetB = (zzav.zzg) rulesetBStep5.zza(topLeftB).zze();
    // Rule set C puts center-left before center-right. It then adds bottom-center and top-center,
    // both with center justify, for four rules.
    zzav.zzg.zza rulesetCBuilder = (zzav.zzg.zza) rulesetDefault.zzf();
    zzav.zzf.zza centerLeftC = (zzav.zzf.zza) ruleDefault.zzf();
    if (centerLeftC.zzc_3) {
      centerLeftC.zzb();
      centerLeftC.zzc_3 = false;
    }
    zzav.zzf centerLeftCAnchor = (zzav.zzf) centerLeftC.zzb_4;
    centerLeftCAnchor.zzb_5 = centerLeftToCenterRight.getNumber();
    centerLeftCAnchor.zza |= 1;
    if (centerLeftC.zzc_3) {
      centerLeftC.zzb();
      centerLeftC.zzc_3 = false;
    }
    zzav.zzf centerLeftCJustify = (zzav.zzf) centerLeftC.zzb_4;
    centerLeftCJustify.zzc = leftJustify.getNumber();
    centerLeftCJustify.zza |= 2;
    zzav.zzg.zza rulesetCStep1 = rulesetCBuilder.zza(centerLeftC);
    zzav.zzf.zza centerRightC = (zzav.zzf.zza) ruleDefault.zzf();
    if (centerRightC.zzc_3) {
      centerRightC.zzb();
      centerRightC.zzc_3 = false;
    }
    zzav.zzf centerRightCAnchor = (zzav.zzf) centerRightC.zzb_4;
    centerRightCAnchor.zzb_5 = centerRightToCenterLeft.getNumber();
    centerRightCAnchor.zza |= 1;
    if (centerRightC.zzc_3) {
      centerRightC.zzb();
      centerRightC.zzc_3 = false;
    }
    zzav.zzf centerRightCJustify = (zzav.zzf) centerRightC.zzb_4;
    centerRightCJustify.zzc = rightJustify.getNumber();
    centerRightCJustify.zza |= 2;
    zzav.zzg.zza rulesetCStep2 = rulesetCStep1.zza(centerRightC);
    zzav.zzf.zza bottomCenterC = (zzav.zzf.zza) ruleDefault.zzf();
    zzas.zzb bottomCenterToTopCenter = zzas.zzb.BOTTOM_CENTER_TO_TOP_CENTER;
    if (bottomCenterC.zzc_3) {
      bottomCenterC.zzb();
      bottomCenterC.zzc_3 = false;
    }
    zzav.zzf bottomCenterCAnchor = (zzav.zzf) bottomCenterC.zzb_4;
    bottomCenterCAnchor.zzb_5 = bottomCenterToTopCenter.getNumber();
    bottomCenterCAnchor.zza |= 1;
    // The center justify value is fetched only here because sets A and B use right and left
    // justify alone.
    zzaq.zzb centerJustify = zzaq.zzb.CENTER_JUSTIFY;
    if (bottomCenterC.zzc_3) {
      bottomCenterC.zzb();
      bottomCenterC.zzc_3 = false;
    }
    zzav.zzf bottomCenterCJustify = (zzav.zzf) bottomCenterC.zzb_4;
    bottomCenterCJustify.zzc = centerJustify.getNumber();
    bottomCenterCJustify.zza |= 2;
    zzav.zzg.zza rulesetCStep3 = rulesetCStep2.zza(bottomCenterC);
    zzav.zzf.zza topCenterC = (zzav.zzf.zza) ruleDefault.zzf();
    zzas.zzb topCenterToBottomCenter = zzas.zzb.TOP_CENTER_TO_BOTTOM_CENTER;
    if (topCenterC.zzc_3) {
      topCenterC.zzb();
      topCenterC.zzc_3 = false;
    }
    zzav.zzf topCenterCAnchor = (zzav.zzf) topCenterC.zzb_4;
    topCenterCAnchor.zzb_5 = topCenterToBottomCenter.getNumber();
    topCenterCAnchor.zza |= 1;
    if (topCenterC.zzc_3) {
      topCenterC.zzb();
      topCenterC.zzc_3 = false;
    }
    zzav.zzf topCenterCJustify = (zzav.zzf) topCenterC.zzb_4;
    topCenterCJustify.zzc = centerJustify.getNumber();
    topCenterCJustify.zza |= 2;
    // Set C's last rule is top-center. Like A and B, the built set is held only in a local
    // variable.
    zzav.zzg rulesetC = (zzav.zzg) rulesetCStep3.zza(topCenterC).zze();
  }

  /**
   * Returns a numeric id for a label, or 0 for a null label. If the extension in zzv.zzL is
   * present, its zzag value's zzf is returned. Otherwise the zzv.zzz_2 extension is read,
   * defaulting when absent, and its zzb reference is used when bit 1 of zza_5 is set. Only in that
   * case is the reference parsed by zzf.zzb, returning zzc; every other path falls through to 0.
   */
  public static long zza(zzas label) {
    if (label != null) {
      zzau.zzg placeDetailsExtension = zzv.zzL;
      label.zza(placeDetailsExtension);
      zzam extensions = label.zzs_2;
      zzau.zzd descriptor = placeDetailsExtension.zzd;
      // descriptor.zzd marks a repeated field. Presence is only defined for single fields, so this
      // throws before the map lookup. The same check guards every presence test in this class.
      if (descriptor.zzd) {
        throw new IllegalArgumentException("hasField() can only be called on non-repeated fields.");
      }
      Object present = extensions.zza.get(descriptor);
      if (present != null) {
        label.zza(placeDetailsExtension);
        Object value = label.zzs_2.zza(placeDetailsExtension.zzd);
        // A missing stored value gives the extension's default. A repeated enum field gets each
        // element converted into a new list. A repeated non-enum list is kept as is. A single
        // value goes through the extension's zza conversion.
        if (value == null) {
          value = placeDetailsExtension.zzb;
        } else {
          zzau.zzd valueDescriptor = placeDetailsExtension.zzd;
          if (valueDescriptor.zzd) {
            // Repeated enum values are converted from their stored form.
            if (valueDescriptor.zzc.zzi == zzem.ENUM) {
              ArrayList converted = new ArrayList<>();
              Iterator iterator = ((List) value).iterator();
              while (iterator.hasNext()) {
                UrlUtils.addNextConverted(iterator, placeDetailsExtension, converted);
              }
              value = converted;
            }
          } else {
            value = placeDetailsExtension.zza(value);
          }
        }
        // Presence was confirmed above, so the value is the stored one cast to zzag, and its zzf
        // field is the result.
        return ((zzag) value).zzf;
      }
      // This fallback reads without a presence test, so an absent extension yields the default
      // instance instead of null.
      zzau.zzg placeInfoExtension = zzv.zzz_2;
      label.zza(placeInfoExtension);
      Object value = label.zzs_2.zza(placeInfoExtension.zzd);
      if (value == null) {
        value = placeInfoExtension.zzb;
      } else {
        zzau.zzd valueDescriptor = placeInfoExtension.zzd;
        if (valueDescriptor.zzd) {
          if (valueDescriptor.zzc.zzi == zzem.ENUM) {
            ArrayList converted = new ArrayList<>();
            Iterator iterator = ((List) value).iterator();
            while (iterator.hasNext()) {
              UrlUtils.addNextConverted(iterator, placeInfoExtension, converted);
            }
            value = converted;
          }
        } else {
          value = placeInfoExtension.zza(value);
        }
      }
      com.google.android.libraries.maps.li.zzl featureReference = ((com.google.android.libraries.maps.lf.zze) value).zzb;
      // A null reference is swapped for the default zze instance, so the bit test below reads a
      // real object.
      if (featureReference == null) {
        featureReference = com.google.android.libraries.maps.li.zzl.zze;
      }
      // Bit 1 of zza_5 guards zzb. When it is clear, control leaves the if and the method returns
      // 0.
      if ((featureReference.zza_5 & 1) != 0) {
        return com.google.android.apps.gmm.map.api.model.zzf.zzb(featureReference.zzb).zzc;
      }
    }
    return 0L;
  }

  /**
   * Stores source under the zzv.zzF extension on the builder and returns the same builder cast
   * back. zzs reads that same extension from a built label.
   */
  public static zzas.zza zza(zzas.zza labelBuilder, com.google.android.libraries.maps.lf.zzg source) {
    return (zzas.zza) labelBuilder.zza(zzv.zzF, source);
  }

  /**
   * Joins the lines in zzb_5. A line whose zzf is true is preceded by a newline, and its text zzb
   * is appended only when bit 1 of its zza is set. For example, the lines ("A", zzf false) and
   * ("B", zzf true) give "A\nB". A line with zzf true and no text still adds its newline.
   */
  private static String zza(zzaq text) {
    StringBuilder builder = new StringBuilder();
    for (zzap line : text.zzb_5) {
      if (line.zzf) {
        builder.append('\n');
      }
      if ((line.zza & 1) != 0) {
        builder.append(line.zzb);
      }
    }
    return builder.toString();
  }

  /**
   * True when the two masks share any bit. For example, zza(4, 6) is true and zza(4, 3) is false.
   */
  public static boolean zza(int i, int i2) {
    return (i & i2) != 0;
  }

  /**
   * Uses the same two-step lookup as zza(zzas) but returns the whole id object. The label must not
   * be null, because it is dereferenced at once. The zzL path builds the id from zzag's zze and
   * zzf. The fallback parses the reference, and without a flagged reference the constant zzf.zza
   * is returned.
   */
  public static com.google.android.apps.gmm.map.api.model.zzf zzb(zzas label) {
    zzau.zzg placeDetailsExtension = zzv.zzL;
    label.zza(placeDetailsExtension);
    zzam extensions = label.zzs_2;
    zzau.zzd descriptor = placeDetailsExtension.zzd;
    if (descriptor.zzd) {
      throw new IllegalArgumentException("hasField() can only be called on non-repeated fields.");
    }
    Object present = extensions.zza.get(descriptor);
    if (present != null) {
      label.zza(placeDetailsExtension);
      Object value = label.zzs_2.zza(placeDetailsExtension.zzd);
      if (value == null) {
        value = placeDetailsExtension.zzb;
      } else {
        zzau.zzd valueDescriptor = placeDetailsExtension.zzd;
        if (valueDescriptor.zzd) {
          if (valueDescriptor.zzc.zzi == zzem.ENUM) {
            ArrayList converted = new ArrayList<>();
            Iterator iterator = ((List) value).iterator();
            while (iterator.hasNext()) {
              UrlUtils.addNextConverted(iterator, placeDetailsExtension, converted);
            }
            value = converted;
          }
        } else {
          value = placeDetailsExtension.zza(value);
        }
      }
      zzag placeDetails = (zzag) value;
      // The id is built from two fields of the stored value, zze first and zzf second.
      return new com.google.android.apps.gmm.map.api.model.zzf(placeDetails.zze, placeDetails.zzf);
    }
    zzau.zzg placeInfoExtension = zzv.zzz_2;
    label.zza(placeInfoExtension);
    Object value = label.zzs_2.zza(placeInfoExtension.zzd);
    if (value == null) {
      value = placeInfoExtension.zzb;
    } else {
      zzau.zzd valueDescriptor = placeInfoExtension.zzd;
      if (valueDescriptor.zzd) {
        if (valueDescriptor.zzc.zzi == zzem.ENUM) {
          ArrayList converted = new ArrayList<>();
          Iterator iterator = ((List) value).iterator();
          while (iterator.hasNext()) {
            UrlUtils.addNextConverted(iterator, placeInfoExtension, converted);
          }
          value = converted;
        }
      } else {
        value = placeInfoExtension.zza(value);
      }
    }
    com.google.android.libraries.maps.li.zzl featureReference = ((com.google.android.libraries.maps.lf.zze) value).zzb;
    if (featureReference == null) {
      featureReference = com.google.android.libraries.maps.li.zzl.zze;
    }
    if ((featureReference.zza_5 & 1) != 0) {
      return com.google.android.apps.gmm.map.api.model.zzf.zzb(featureReference.zzb);
    }
    return com.google.android.apps.gmm.map.api.model.zzf.zza;
  }

  /**
   * Reads the zzv.zzM extension without a presence test and returns the list in its zza field. An
   * absent extension gives the default instance's list, not null.
   */
  public static List<com.google.android.libraries.maps.kz.zzd> zzc(zzas label) {
    zzau.zzg labelGroupExtension = zzv.zzM;
    label.zza(labelGroupExtension);
    Object value = label.zzs_2.zza(labelGroupExtension.zzd);
    if (value == null) {
      value = labelGroupExtension.zzb;
    } else {
      zzau.zzd descriptor = labelGroupExtension.zzd;
      if (descriptor.zzd) {
        if (descriptor.zzc.zzi == zzem.ENUM) {
          ArrayList converted = new ArrayList<>();
          Iterator iterator = ((List) value).iterator();
          while (iterator.hasNext()) {
            UrlUtils.addNextConverted(iterator, labelGroupExtension, converted);
          }
          value = converted;
        }
      } else {
        value = labelGroupExtension.zza(value);
      }
    }
    return ((com.google.android.libraries.maps.kz.zze) value).zza;
  }

  /**
   * Returns the zzL extension value as zzag, or null when the label does not hold it. zzf and zzj
   * rely on that null to choose their fallback.
   */
  public static zzag zzd(zzas label) {
    zzau.zzg placeDetailsExtension = zzv.zzL;
    label.zza(placeDetailsExtension);
    zzam extensions = label.zzs_2;
    zzau.zzd descriptor = placeDetailsExtension.zzd;
    if (descriptor.zzd) {
      throw new IllegalArgumentException("hasField() can only be called on non-repeated fields.");
    }
    if (extensions.zza.get(descriptor) != null) {
      label.zza(placeDetailsExtension);
      Object value = label.zzs_2.zza(placeDetailsExtension.zzd);
      if (value == null) {
        value = placeDetailsExtension.zzb;
      } else {
        zzau.zzd valueDescriptor = placeDetailsExtension.zzd;
        if (valueDescriptor.zzd) {
          if (valueDescriptor.zzc.zzi == zzem.ENUM) {
            ArrayList converted = new ArrayList<>();
            Iterator iterator = ((List) value).iterator();
            while (iterator.hasNext()) {
              UrlUtils.addNextConverted(iterator, placeDetailsExtension, converted);
            }
            value = converted;
          }
        } else {
          value = placeDetailsExtension.zza(value);
        }
      }
      return (zzag) value;
    }
    return null;
  }

  /**
   * Returns the zzv.zzJ extension value as zzr, or null when it is absent.
   */
  public static zzr zze(zzas label) {
    zzau.zzg styleExtension = zzv.zzJ;
    label.zza(styleExtension);
    zzam extensions = label.zzs_2;
    zzau.zzd descriptor = styleExtension.zzd;
    if (descriptor.zzd) {
      throw new IllegalArgumentException("hasField() can only be called on non-repeated fields.");
    }
    if (extensions.zza.get(descriptor) != null) {
      label.zza(styleExtension);
      Object value = label.zzs_2.zza(styleExtension.zzd);
      if (value == null) {
        value = styleExtension.zzb;
      } else {
        zzau.zzd valueDescriptor = styleExtension.zzd;
        if (valueDescriptor.zzd) {
          if (valueDescriptor.zzc.zzi == zzem.ENUM) {
            ArrayList converted = new ArrayList<>();
            Iterator iterator = ((List) value).iterator();
            while (iterator.hasNext()) {
              UrlUtils.addNextConverted(iterator, styleExtension, converted);
            }
            value = converted;
          }
        } else {
          value = styleExtension.zza(value);
        }
      }
      return (zzr) value;
    }
    return null;
  }

  /**
   * True as soon as one of three checks passes, in this order. First, the zzL value exists and its
   * zzh is set. Second, the zzv.zzJ extension is present, in which case its value is never read.
   * Third, the zzd flag of the label data from zzx.
   */
  public static boolean zzf(zzas label) {
    zzag placeDetails = zzd(label);
    if (placeDetails != null && placeDetails.zzh) {
      return true;
    }
    zzau.zzg styleExtension = zzv.zzJ;
    label.zza(styleExtension);
    zzam extensions = label.zzs_2;
    zzau.zzd descriptor = styleExtension.zzd;
    if (descriptor.zzd) {
      throw new IllegalArgumentException("hasField() can only be called on non-repeated fields.");
    }
    // Presence alone decides here; the stored value's contents play no part.
    if (extensions.zza.get(descriptor) != null) {
      return true;
    }
    return zzx(label).zzd;
  }

  /**
   * Reads the zzv.zzR extension without a presence test and returns its zza_5 list. When the
   * extension is absent, the default instance's list comes back.
   */
  public static List<zzao.zza.zza_2> zzg(zzas label) {
    zzau.zzg entriesExtension = zzv.zzR;
    label.zza(entriesExtension);
    Object value = label.zzs_2.zza(entriesExtension.zzd);
    if (value == null) {
      value = entriesExtension.zzb;
    } else {
      zzau.zzd descriptor = entriesExtension.zzd;
      if (descriptor.zzd) {
        if (descriptor.zzc.zzi == zzem.ENUM) {
          ArrayList converted = new ArrayList<>();
          Iterator iterator = ((List) value).iterator();
          while (iterator.hasNext()) {
            UrlUtils.addNextConverted(iterator, entriesExtension, converted);
          }
          value = converted;
        }
      } else {
        value = entriesExtension.zza(value);
      }
    }
    return ((zzao.zza) value).zza_5;
  }

  /**
   * Returns false when the zzav.zza_6 extension is absent. Otherwise it reads the label data's zzh
   * message, using zzav.zzd.zzc when that is null. The result is true only if bit 2 of that
   * message's zza is set and its zzb is nonzero. For example, zza = 2 with zzb = 0 gives false.
   */
  public static boolean zzh(zzas label) {
    zzau.zzg labelDataExtension = zzav.zza_6;
    label.zza(labelDataExtension);
    zzam extensions = label.zzs_2;
    zzau.zzd descriptor = labelDataExtension.zzd;
    if (descriptor.zzd) {
      throw new IllegalArgumentException("hasField() can only be called on non-repeated fields.");
    }
    if (extensions.zza.get(descriptor) == null) {
      return false;
    }
    label.zza(labelDataExtension);
    Object value = label.zzs_2.zza(labelDataExtension.zzd);
    if (value == null) {
      value = labelDataExtension.zzb;
    } else {
      zzau.zzd valueDescriptor = labelDataExtension.zzd;
      if (valueDescriptor.zzd) {
        if (valueDescriptor.zzc.zzi == zzem.ENUM) {
          ArrayList converted = new ArrayList<>();
          Iterator iterator = ((List) value).iterator();
          while (iterator.hasNext()) {
            UrlUtils.addNextConverted(iterator, labelDataExtension, converted);
          }
          value = converted;
        }
      } else {
        value = labelDataExtension.zza(value);
      }
    }
    zzav.zzd priority = ((zzav.zze) value).zzh;
    return ((priority == null ? zzav.zzd.zzc : priority).zza & 2) != 0
        && (priority == null ? zzav.zzd.zzc : priority).zzb != 0;
  }

  /**
   * The label data's zzb acts as a case number for what zzc holds. Only case 5 makes zzc a
   * zzav.zzi, and any other case returns the default zzav.zzi.zzh.
   */
  public static zzav.zzi zzi(zzas label) {
    zzav.zze labelData = zzx(label);
    if (labelData.zzb == 5) {
      return (zzav.zzi) labelData.zzc;
    }
    return zzav.zzi.zzh;
  }

  /**
   * Builds the label's display text. A zzL value with bit 128 set in zza wins, and its zzg is
   * returned. Otherwise the primary lines are joined, and when bit 2 of label.zza is set the
   * secondary lines are added. For example, primary "Cafe" with secondary "Open" gives
   * "Cafe\nOpen", while an empty primary gives just "Open".
   */
  public static String zzj(zzas label) {
    zzag placeDetails = zzd(label);
    if (placeDetails != null && (placeDetails.zza & 128) != 0) {
      return placeDetails.zzg;
    }
    zzaq primaryText = label.zzb_5;
    // A null primary text is replaced by the default zzaq.zzf, so the size check below cannot hit
    // a null.
    if (primaryText == null) {
      primaryText = zzaq.zzf;
    }
    String str;
    if (primaryText.zzb_5.size() > 0) {
      str = zza(primaryText);
    } else {
      str = "";
    }
    if ((label.zza & 2) != 0) {
      zzaq secondaryText = label.zzc;
      if (secondaryText == null) {
        secondaryText = zzaq.zzf;
      }
      if (secondaryText.zzb_5.size() > 0) {
        String secondary = zza(secondaryText);
        // The separating newline is added only when both parts are non-empty, so the result never
        // starts or ends with a bare separator.
        if (str.length() > 0 && secondary.length() > 0) {
          str = str + '\n';
        }
        String first = String.valueOf(str);
        String second = String.valueOf(secondary);
        // When the secondary part is empty, a copy of the current text is kept, so the result is
        // unchanged.
        str = second.length() != 0 ? first.concat(second) : new String(first);
      }
    }
    return str;
  }

  /**
   * The case enum comes from zzx's zzb number, so a label without label data is judged by the
   * default instance's case. zzl and zzm below compare the same value against other cases.
   */
  public static boolean zzk(zzas label) {
    return zzav.zze.zza.zza(zzx(label).zzb) == zzav.zze.zza.PERSONAL_PLACE_METADATA;
  }

  public static boolean zzl(zzas label) {
    return zzav.zze.zza.zza(zzx(label).zzb) == zzav.zze.zza.IS_DESTINATION_REFINEMENT;
  }

  public static boolean zzm(zzas label) {
    return zzav.zze.zza.zza(zzx(label).zzb) == zzav.zze.zza.IS_PLACEMARK;
  }

  /**
   * True only when three things hold: the zzv.zzB extension is present, bit 1 of its zza_5 is set,
   * and its zzb maps to SPOTLIGHT_POI. A zzb that maps to no known constant comes back null and is
   * also treated as SPOTLIGHT_POI.
   */
  public static boolean zzn(zzas label) {
    zzau.zzg spotlightExtension = zzv.zzB;
    label.zza(spotlightExtension);
    zzam extensions = label.zzs_2;
    zzau.zzd descriptor = spotlightExtension.zzd;
    if (descriptor.zzd) {
      throw new IllegalArgumentException("hasField() can only be called on non-repeated fields.");
    }
    if (extensions.zza.get(descriptor) != null) {
      label.zza(spotlightExtension);
      Object value = label.zzs_2.zza(spotlightExtension.zzd);
      if (value == null) {
        value = spotlightExtension.zzb;
      } else {
        zzau.zzd valueDescriptor = spotlightExtension.zzd;
        if (valueDescriptor.zzd) {
          if (valueDescriptor.zzc.zzi == zzem.ENUM) {
            ArrayList converted = new ArrayList<>();
            Iterator iterator = ((List) value).iterator();
            while (iterator.hasNext()) {
              UrlUtils.addNextConverted(iterator, spotlightExtension, converted);
            }
            value = converted;
          }
        } else {
          value = spotlightExtension.zza(value);
        }
      }
      com.google.android.libraries.maps.lf.zzj spotlight = (com.google.android.libraries.maps.lf.zzj) value;
      if ((spotlight.zza_5 & 1) != 0) {
        com.google.android.libraries.maps.lf.zzj.zza spotlightType = com.google.android.libraries.maps.lf.zzj.zza.zza(spotlight.zzb);
        if ((spotlightType == null ? com.google.android.libraries.maps.lf.zzj.zza.SPOTLIGHT_POI : spotlightType)
            == com.google.android.libraries.maps.lf.zzj.zza.SPOTLIGHT_POI) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Returns null unless the label data's case is FRIEND_LABEL_METADATA. In that case zzc is
   * returned when the raw zzb is 4, and the default zzav.zzc.zzc_3 is returned otherwise.
   */
  public static zzav.zzc zzo(zzas label) {
    zzav.zze labelData = zzx(label);
    if (zzav.zze.zza.zza(labelData.zzb) == zzav.zze.zza.FRIEND_LABEL_METADATA) {
      if (labelData.zzb == 4) {
        return (zzav.zzc) labelData.zzc;
      }
      return zzav.zzc.zzc_3;
    }
    return null;
  }

  /**
   * Reads the zzv.zzy extension without a presence test, so an absent extension returns the
   * default value, not null.
   */
  public static com.google.android.libraries.maps.lg.zza zzp(zzas label) {
    zzau.zzg overlayExtension = zzv.zzy;
    label.zza(overlayExtension);
    Object value = label.zzs_2.zza(overlayExtension.zzd);
    if (value == null) {
      value = overlayExtension.zzb;
    } else {
      zzau.zzd descriptor = overlayExtension.zzd;
      if (descriptor.zzd) {
        if (descriptor.zzc.zzi == zzem.ENUM) {
          ArrayList converted = new ArrayList<>();
          Iterator iterator = ((List) value).iterator();
          while (iterator.hasNext()) {
            UrlUtils.addNextConverted(iterator, overlayExtension, converted);
          }
          value = converted;
        }
      } else {
        value = overlayExtension.zza(value);
      }
    }
    return (com.google.android.libraries.maps.lg.zza) value;
  }

  /**
   * Returns the zzv.zzz_2 value, or null when it is absent. The id lookups above read this
   * extension without the presence test and use its default instead.
   */
  public static com.google.android.libraries.maps.lf.zze zzq(zzas label) {
    zzau.zzg placeInfoExtension = zzv.zzz_2;
    label.zza(placeInfoExtension);
    zzam extensions = label.zzs_2;
    zzau.zzd descriptor = placeInfoExtension.zzd;
    if (descriptor.zzd) {
      throw new IllegalArgumentException("hasField() can only be called on non-repeated fields.");
    }
    if (extensions.zza.get(descriptor) != null) {
      label.zza(placeInfoExtension);
      Object value = label.zzs_2.zza(placeInfoExtension.zzd);
      if (value == null) {
        value = placeInfoExtension.zzb;
      } else {
        zzau.zzd valueDescriptor = placeInfoExtension.zzd;
        if (valueDescriptor.zzd) {
          if (valueDescriptor.zzc.zzi == zzem.ENUM) {
            ArrayList converted = new ArrayList<>();
            Iterator iterator = ((List) value).iterator();
            while (iterator.hasNext()) {
              UrlUtils.addNextConverted(iterator, placeInfoExtension, converted);
            }
            value = converted;
          }
        } else {
          value = placeInfoExtension.zza(value);
        }
      }
      return (com.google.android.libraries.maps.lf.zze) value;
    }
    return null;
  }

  /**
   * Returns the zzv.zzM value, or null when it is absent. zzc reads the same extension but never
   * returns null.
   */
  public static com.google.android.libraries.maps.kz.zze zzr(zzas label) {
    zzau.zzg labelGroupExtension = zzv.zzM;
    label.zza(labelGroupExtension);
    zzam extensions = label.zzs_2;
    zzau.zzd descriptor = labelGroupExtension.zzd;
    if (descriptor.zzd) {
      throw new IllegalArgumentException("hasField() can only be called on non-repeated fields.");
    }
    if (extensions.zza.get(descriptor) != null) {
      label.zza(labelGroupExtension);
      Object value = label.zzs_2.zza(labelGroupExtension.zzd);
      if (value == null) {
        value = labelGroupExtension.zzb;
      } else {
        zzau.zzd valueDescriptor = labelGroupExtension.zzd;
        if (valueDescriptor.zzd) {
          if (valueDescriptor.zzc.zzi == zzem.ENUM) {
            ArrayList converted = new ArrayList<>();
            Iterator iterator = ((List) value).iterator();
            while (iterator.hasNext()) {
              UrlUtils.addNextConverted(iterator, labelGroupExtension, converted);
            }
            value = converted;
          }
        } else {
          value = labelGroupExtension.zza(value);
        }
      }
      return (com.google.android.libraries.maps.kz.zze) value;
    }
    return null;
  }

  /**
   * Returns the value stored by zza(builder, source) under zzv.zzF, or null when the label has
   * none.
   */
  public static com.google.android.libraries.maps.lf.zzg zzs(zzas label) {
    zzau.zzg sourceExtension = zzv.zzF;
    label.zza(sourceExtension);
    zzam extensions = label.zzs_2;
    zzau.zzd descriptor = sourceExtension.zzd;
    if (descriptor.zzd) {
      throw new IllegalArgumentException("hasField() can only be called on non-repeated fields.");
    }
    if (extensions.zza.get(descriptor) != null) {
      label.zza(sourceExtension);
      Object value = label.zzs_2.zza(sourceExtension.zzd);
      if (value == null) {
        value = sourceExtension.zzb;
      } else {
        zzau.zzd valueDescriptor = sourceExtension.zzd;
        if (valueDescriptor.zzd) {
          if (valueDescriptor.zzc.zzi == zzem.ENUM) {
            ArrayList converted = new ArrayList<>();
            Iterator iterator = ((List) value).iterator();
            while (iterator.hasNext()) {
              UrlUtils.addNextConverted(iterator, sourceExtension, converted);
            }
            value = converted;
          }
        } else {
          value = sourceExtension.zza(value);
        }
      }
      return (com.google.android.libraries.maps.lf.zzg) value;
    }
    return null;
  }

  /**
   * Returns the zzv.zzH extension value as zzbo, or null when the label does not hold it.
   */
  public static zzbo zzt(zzas label) {
    zzau.zzg textStyleExtension = zzv.zzH;
    label.zza(textStyleExtension);
    zzam extensions = label.zzs_2;
    zzau.zzd descriptor = textStyleExtension.zzd;
    if (descriptor.zzd) {
      throw new IllegalArgumentException("hasField() can only be called on non-repeated fields.");
    }
    if (extensions.zza.get(descriptor) != null) {
      label.zza(textStyleExtension);
      Object value = label.zzs_2.zza(textStyleExtension.zzd);
      if (value == null) {
        value = textStyleExtension.zzb;
      } else {
        zzau.zzd valueDescriptor = textStyleExtension.zzd;
        if (valueDescriptor.zzd) {
          if (valueDescriptor.zzc.zzi == zzem.ENUM) {
            ArrayList converted = new ArrayList<>();
            Iterator iterator = ((List) value).iterator();
            while (iterator.hasNext()) {
              UrlUtils.addNextConverted(iterator, textStyleExtension, converted);
            }
            value = converted;
          }
        } else {
          value = textStyleExtension.zza(value);
        }
      }
      return (zzbo) value;
    }
    return null;
  }

  /**
   * Returns the zzv.zzG extension value, or null when the label does not hold it.
   */
  public static com.google.android.libraries.maps.lb.zzc.zza zzu(zzas label) {
    zzau.zzg layoutExtension = zzv.zzG;
    label.zza(layoutExtension);
    zzam extensions = label.zzs_2;
    zzau.zzd descriptor = layoutExtension.zzd;
    if (descriptor.zzd) {
      throw new IllegalArgumentException("hasField() can only be called on non-repeated fields.");
    }
    if (extensions.zza.get(descriptor) != null) {
      label.zza(layoutExtension);
      Object value = label.zzs_2.zza(layoutExtension.zzd);
      if (value == null) {
        value = layoutExtension.zzb;
      } else {
        zzau.zzd valueDescriptor = layoutExtension.zzd;
        if (valueDescriptor.zzd) {
          if (valueDescriptor.zzc.zzi == zzem.ENUM) {
            ArrayList converted = new ArrayList<>();
            Iterator iterator = ((List) value).iterator();
            while (iterator.hasNext()) {
              UrlUtils.addNextConverted(iterator, layoutExtension, converted);
            }
            value = converted;
          }
        } else {
          value = layoutExtension.zza(value);
        }
      }
      return (com.google.android.libraries.maps.lb.zzc.zza) value;
    }
    return null;
  }

  /**
   * Reads zzL without a presence test, so an absent extension is judged by its default. The result
   * is true only when bits 1 and 2 of zzag.zza are both set. For example, zza = 3 gives true and
   * zza = 1 gives false.
   */
  public static boolean zzv(zzas label) {
    zzau.zzg placeDetailsExtension = zzv.zzL;
    label.zza(placeDetailsExtension);
    Object value = label.zzs_2.zza(placeDetailsExtension.zzd);
    if (value == null) {
      value = placeDetailsExtension.zzb;
    } else {
      zzau.zzd descriptor = placeDetailsExtension.zzd;
      if (descriptor.zzd) {
        if (descriptor.zzc.zzi == zzem.ENUM) {
          ArrayList converted = new ArrayList<>();
          Iterator iterator = ((List) value).iterator();
          while (iterator.hasNext()) {
            UrlUtils.addNextConverted(iterator, placeDetailsExtension, converted);
          }
          value = converted;
        }
      } else {
        value = placeDetailsExtension.zza(value);
      }
    }
    int presence = ((zzag) value).zza;
    return (presence & 1) != 0 && (presence & 2) != 0;
  }

  /**
   * Tests bit 4 of the label's zzg through zza(int, int), so any other bits in zzg do not affect
   * the result.
   */
  public static boolean zzw(zzas label) {
    return zza(4, label.zzg);
  }

  /**
   * Shared reader for the zzav.zza_6 label data. It has no presence test and falls back to the
   * default when the label has none. zzf, zzi, zzk, zzl, zzm and zzo use its result without a null
   * check.
   */
  private static zzav.zze zzx(zzas label) {
    zzau.zzg labelDataExtension = zzav.zza_6;
    label.zza(labelDataExtension);
    Object value = label.zzs_2.zza(labelDataExtension.zzd);
    if (value == null) {
      value = labelDataExtension.zzb;
    } else {
      zzau.zzd descriptor = labelDataExtension.zzd;
      if (descriptor.zzd) {
        if (descriptor.zzc.zzi == zzem.ENUM) {
          ArrayList converted = new ArrayList<>();
          Iterator iterator = ((List) value).iterator();
          while (iterator.hasNext()) {
            UrlUtils.addNextConverted(iterator, labelDataExtension, converted);
          }
          value = converted;
        }
      } else {
        value = labelDataExtension.zza(value);
      }
    }
    return (zzav.zze) value;
  }
}
