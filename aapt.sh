#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has
# copied the AARs to AARS/main/*.aar (compile scope) and AARS/test/*.aar (test scope only).
#  1. unzips every AAR into AARS/<scope>/<name>/
#  2. extracts each AAR's classes.jar (and libs/*.jar) into CLASSES (main) or TEST_CLASSES (test)
#  3. aapt (v1): R.java for the app package, for the stand-ins' package that has resources (stubs/res),
#     and for every AAR package that has resources,
#     except androidx.core (the project keeps its own src/main/java/androidx/core/R.java),
#     plus the binary resources apk Robolectric loads (android_resource_apk).
# usage: aapt.sh BASEDIR AARS CLASSES TEST_CLASSES GEN_DIR OUT_APK FRAMEWORK_RES_APK
set -euo pipefail
basedir=$1 aars=$2 classes=$3 test_classes=$4 gen=$5 apk=$6 framework=$7

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: apt-get install -y android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install -y unzip" >&2; exit 1; }

# 1 + 2
unpack() { # scope dest-classes
  local scope=$1 dest=$2 aar dir
  mkdir -p "$dest"
  for aar in "$aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      if unzip -Z1 "$jar" | grep -q '^META-INF/'; then
        unzip -qq -o "$jar" -d "$dest" -x 'META-INF/*'
      else
        unzip -qq -o "$jar" -d "$dest"
      fi
    done
  done
}
unpack main "$classes"
unpack test "$test_classes"

# 3
skip=" androidx.core "   # packages whose R is hand-written, not generated
res_args=(-S "$basedir/src/main/res" -S "$basedir/stubs/res")   # the app's own res first, then the stand-ins'
pkgs=(com.adefruandta.spinningwheel)
for dir in "$aars"/main/*/; do
  dir=${dir%/}
  [ -f "$dir/AndroidManifest.xml" ] || continue
  [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f -print -quit)" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  res_args+=(-S "$dir/res")
  case "$skip" in *" $pkg "*) continue ;; esac
  pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")

rm -rf "$gen"; mkdir -p "$gen" "$(dirname "$apk")"
asset_args=()
[ -d "$basedir/src/main/assets" ] && asset_args=(-A "$basedir/src/main/assets")

set -x
aapt package -f -m \
  --auto-add-overlay \
  -M "$basedir/src/main/AndroidManifest.xml" \
  -I "$framework" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  --extra-packages "$extra" \
  -J "$gen" \
  -F "$apk"
