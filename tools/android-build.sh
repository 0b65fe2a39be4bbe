#!/bin/bash
# Android resource + AAR step of the Maven build (exec-maven-plugin, phase generate-sources).
#   $1 project basedir   $2 build dir (target)   $3 app package   $4 file with the AARs' paths (':'-separated,
#   dependents first, from dependency:build-classpath -DincludeTypes=aar)   $5 the android-all jar
# Does:
#   1. installs Debian's aapt + android-framework-res if missing (apt-get; root or passwordless sudo),
#   2. unpacks every AAR into target/aars/<name>/ and its classes.jar (+ libs/*.jar) into target/classes,
#      so kotlinc, javac and surefire all see them (Maven puts no AAR on a class path),
#   3. copies the AARs' res/ dropping the qualifier folders for API > 29 (-v30 ... -v35), builds a stub
#      "android" package with the API 30-35 attributes (android:lStar) and rewrites aapt2-only syntax,
#   4. runs aapt once: R.java for the app and every library package (non-final ids) + resources.ap_,
#   5. writes target/test-classes/com/android/tools/test_config.properties for Robolectric 4.18, which reads
#      exactly three keys there: android_merged_manifest, android_resource_apk, android_custom_package.
set -euo pipefail
shopt -s nullglob
BASE=$1; OUT=$2; PKG=$3; AAR_LIST=$4; ANDROID_ALL=$5
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MAX_API=29   # what that framework-res.apk knows

# ---- 0. the parcelize plugin is built for kotlin-compiler-embeddable; kotlin-maven-plugin runs kotlin-compiler
PARCELIZE="$OUT/kotlin-plugins/kotlin-parcelize-compiler.jar"
if [ -f "$PARCELIZE" ] && [ ! -f "$PARCELIZE.unshaded" ]; then java "$BASE/tools/Unshade.java" "$PARCELIZE" && touch "$PARCELIZE.unshaded"; fi

# ---- 1. aapt -------------------------------------------------------------------------------
if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FRAMEWORK" ]; then
  echo "[android-build] installing aapt and android-framework-res with apt-get" >&2
  SUDO=""; [ "$(id -u)" -ne 0 ] && SUDO="sudo -n"
  export DEBIAN_FRONTEND=noninteractive
  if ! $SUDO apt-get install -y -q aapt android-framework-res >/dev/null 2>&1; then
    $SUDO apt-get update -q >/dev/null
    $SUDO apt-get install -y -q aapt android-framework-res >/dev/null
  fi
fi

# ---- 2. unpack AARs --------------------------------------------------------------------------
AARS="$OUT/aars"; CLASSES="$OUT/classes"; STAMP="$OUT/aars/.stamp"
mkdir -p "$AARS" "$CLASSES"
tr ':' '\n' < "$AAR_LIST" | grep -v '^$' > "$OUT/aar-list.txt" || true
if [ ! -f "$STAMP" ] || ! cmp -s "$OUT/aar-list.txt" "$STAMP"; then
  rm -rf "$AARS"; mkdir -p "$AARS"
  while read -r aar; do
    name=$(basename "$aar" .aar)
    d="$AARS/$name"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d" -x 'jni/*' 'lint.jar' 'proguard.txt' 'public.txt' 'annotations.zip' 'META-INF/*' 2>/dev/null || true
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      # kotlin_module files must not overwrite each other: give each a unique name
      tmp="$d/.classes"; rm -rf "$tmp"; mkdir -p "$tmp"
      unzip -qq -o "$j" -d "$tmp"; rm -f "$tmp"/META-INF/MANIFEST.MF "$tmp"/META-INF/*.SF "$tmp"/META-INF/*.RSA "$tmp"/META-INF/*.DSA
      if [ -d "$tmp/META-INF" ]; then
        for km in "$tmp"/META-INF/*.kotlin_module; do [ -f "$km" ] && mv "$km" "$tmp/META-INF/${name}-$(basename "$km")"; done
        if [ -d "$tmp/META-INF/services" ]; then   # merge service files instead of overwriting
          mkdir -p "$CLASSES/META-INF/services"
          for sf in "$tmp"/META-INF/services/*; do cat "$sf" >> "$CLASSES/META-INF/services/$(basename "$sf")"; done
          rm -rf "$tmp/META-INF/services"
        fi
      fi
      cp -r "$tmp"/. "$CLASSES"/; rm -rf "$tmp"
    done
  done < "$OUT/aar-list.txt"
  cp "$OUT/aar-list.txt" "$STAMP"
fi

# ---- 3. library resources --------------------------------------------------------------------
RES="$OUT/aapt/libres"; rm -rf "$RES"; mkdir -p "$RES"
S_ARGS=(); PKGS=()
while read -r aar; do
  name=$(basename "$aar" .aar); d="$AARS/$name"
  [ -f "$d/AndroidManifest.xml" ] || continue
  lp=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # a library needs an R class if it declares resources (R.txt non-empty) - also for res-less AARs whose
  # R.txt lists their dependencies' resources
  if [ -s "$d/R.txt" ] && [ -n "$lp" ] && [ "$lp" != "$PKG" ]; then PKGS+=("$lp"); fi
  [ -d "$d/res" ] || continue
  mkdir -p "$RES/$name"
  for q in "$d"/res/*; do
    qn=$(basename "$q")
    v=$(echo "$qn" | grep -o -- '-v[0-9]\+' | tr -dc '0-9' || true)
    if [ -n "$v" ] && [ "$v" -gt "$MAX_API" ]; then continue; fi
    cp -r "$q" "$RES/$name/"
  done
  S_ARGS+=(-S "$RES/$name")
done < "$OUT/aar-list.txt"

# ---- app resources: aapt v1 knows no res/navigation type (aapt2 does). Link the graphs as res/xml
# (NavInflater only calls Resources.getXml) and rewrite @navigation/ references; R.navigation is added below.
APPRES="$OUT/aapt/appres"; rm -rf "$APPRES"; cp -rL "$BASE/src/main/res" "$APPRES"
NAVS=()
if [ -d "$APPRES/navigation" ]; then
  mkdir -p "$APPRES/xml"
  for f in "$APPRES"/navigation/*.xml; do NAVS+=("$(basename "$f" .xml)"); mv "$f" "$APPRES/xml/"; done
  rmdir "$APPRES/navigation"
  grep -rl '@navigation/' "$APPRES" | xargs -r sed -i 's#@navigation/#@xml/#g'
fi

# Framework attributes newer than API 29 (android:lStar, API 31, is declared in androidx.core's values/, not
# only in -v31 folders, and androidx.core's code reads R.styleable.ColorStateListItem_android_lStar): build a
# stub "android" package (aapt -x = package id 0x01) holding every attr of android-all's android.R.attr that
# framework-res.apk (API 29) lacks, at android-all's ids, and give it to aapt as a second -I. aapt merges both
# into one "android" package, so the styleables and R fields come out as with a real API-35 android.jar.
FWATTRS="$OUT/aapt/framework-attrs.txt"; STUB="$OUT/aapt/android-stub"
aapt dump resources "$FRAMEWORK" | sed -n 's/.*spec resource 0x0101[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u > "$FWATTRS"
rm -rf "$STUB"; mkdir -p "$STUB/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$STUB/AndroidManifest.xml"
javap -constants -cp "$ANDROID_ALL" 'android.R$attr' | sed -n 's/.*public static final int \([A-Za-z0-9_]*\) = \([0-9]*\);/\1 \2/p' \
  | sort | join -v1 - "$FWATTRS" > "$STUB/new-attrs.txt"
{ echo '<resources>'
  while read -r n id; do printf '  <attr name="%s"/>\n  <public type="attr" name="%s" id="0x%08x"/>\n' "$n" "$n" "$id"; done < "$STUB/new-attrs.txt"
  echo '</resources>'; } > "$STUB/res/values/attrs.xml"
aapt package -f -x -M "$STUB/AndroidManifest.xml" -S "$STUB/res" -F "$STUB/android-stub.apk" 2> >(grep -v 'ResourceType W' >&2)
cut -d' ' -f1 "$STUB/new-attrs.txt" | cat - "$FWATTRS" | sort -u > "$OUT/aapt/known-attrs.txt"
# aapt2-only syntax (<macro>, <id/>, <dimen>N%</dimen>, forward @id/ references): see tools/ResPrep.java
java "$BASE/tools/ResPrep.java" "$OUT/aapt/known-attrs.txt" "$APPRES" "$RES"

# ---- 4. aapt -----------------------------------------------------------------------------------
GEN="$OUT/generated-sources/aapt"; rm -rf "$GEN"; mkdir -p "$GEN"
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay --non-constant-id --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$APPRES" "${S_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" -I "$STUB/android-stub.apk" \
  --extra-packages "$EXTRA" \
  -J "$GEN" -F "$OUT/aapt/resources.ap_" 2> >(grep -v 'ResourceType W' >&2)   # the stub's merge warnings

# R.navigation.<graph> for the app's code: same ids as R.xml.<graph>
if [ ${#NAVS[@]} -gt 0 ]; then
  RJ="$GEN/$(echo "$PKG" | tr . /)/R.java"
  NAVCLASS="    public static final class navigation {"
  for n in "${NAVS[@]}"; do
    id=$(sed -n '/public static final class xml {/,/^    }/p' "$RJ" | grep -o "public static int $n=0x[0-9a-f]*" | head -1 | sed 's/.*=//')
    NAVCLASS="$NAVCLASS public static int $n=$id;"
  done
  NAVCLASS="$NAVCLASS }"
  # insert before the last closing brace of R
  sed -i '$ d' "$RJ"; printf '%s\n}\n' "$NAVCLASS" >> "$RJ"
fi

# ---- 5. Robolectric config --------------------------------------------------------------------
TC="$OUT/test-classes/com/android/tools"; mkdir -p "$TC"
cat > "$TC/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/aapt/resources.ap_
android_custom_package=$PKG
EOF
