#!/bin/bash
# Lays out the sources that the build compiles: src/main/java less the paths listed in build-exclusions.txt
# (one path prefix per line, relative to src/main/java; '#' starts a comment, which gives the reason),
# plus every source under stubs/.
#   $1 project basedir   $2 output folder (symbolic links to the selected files)
set -euo pipefail
BASE=$1; OUT=$2
rm -rf "$OUT"; mkdir -p "$OUT"
PAT=$(mktemp)
sed 's/#.*//; s/[[:space:]]*$//; /^$/d; s#^#|#' "$BASE/build-exclusions.txt" > "$PAT"
cd "$BASE/src/main/java"
find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./#|#' | grep -vF -f "$PAT" | sed 's#^|##' \
  | while read -r f; do mkdir -p "$OUT/$(dirname "$f")"; ln -s "$BASE/src/main/java/$f" "$OUT/$f"; done
rm -f "$PAT"
# stubs/: the stand-ins for outside code that the registry does not serve (each file says what it is)
if [ -d "$BASE/stubs" ]; then cd "$BASE/stubs"
  find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' \
    | while read -r f; do mkdir -p "$OUT/$(dirname "$f")"; ln -s "$BASE/stubs/$f" "$OUT/$f"; done; fi
echo "[select-sources] $(find "$OUT" -type l | wc -l) source files selected" >&2
