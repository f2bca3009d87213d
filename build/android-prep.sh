#!/bin/bash
# Prepares the Android bits Maven cannot do itself. Run by exec-maven-plugin in generate-sources,
# after maven-dependency-plugin has copied every aar/apklib to target/android-libs/{main,test}/.
#  1. classes.jar (+ libs/*.jar) of each compile-scope AAR  -> target/classes        (compile + test class path)
#     classes.jar of each test-scope AAR (androidx.test...)  -> target/test-classes   (test class path)
#  2. apklib src/                                              -> target/generated-sources/apklib (added as source root)
#  3. aapt: app res + every library res -> R.java for app + library packages, and target/android/resources.ap_
#  4. target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
# usage: android-prep.sh <target dir> <AndroidManifest.xml> <app res dir>
TARGET=$1
MANIFEST=$2
APP_RES=$3
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
LIBS=$TARGET/android-libs
UNPACKED=$TARGET/unpacked
GEN_R=$TARGET/generated-sources/r
GEN_APKLIB=$TARGET/generated-sources/apklib
OUT=$TARGET/android

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$GEN_R" "$GEN_APKLIB" "$OUT" "$UNPACKED"
for scope in main test; do
  for f in "$LIBS/$scope"/*.aar "$LIBS/$scope"/*.apklib; do
    [ -f "$f" ] || continue
    name=$(basename "$f"); name=${name%.*}
    mkdir -p "$UNPACKED/$scope/$name"
    unzip -qo "$f" -d "$UNPACKED/$scope/$name"
  done
done
mkdir -p "$GEN_R" "$GEN_APKLIB" "$OUT" "$TARGET/classes" "$TARGET/test-classes/com/android/tools"

manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n1; }

RES_ARGS=(-S "$APP_RES")
EXTRA_PKGS=()
for scope in main test; do
  [ -d "$UNPACKED/$scope" ] || continue
  if [ $scope = main ]; then CLASSES=$TARGET/classes; else CLASSES=$TARGET/test-classes; fi
  for lib in "$UNPACKED/$scope"/*/; do
    lib=${lib%/}
    if [ -f "$lib/classes.jar" ]; then                     # AAR
      unzip -qo "$lib/classes.jar" -d "$CLASSES"
      for j in "$lib"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$CLASSES"; done
    elif [ -d "$lib/src" ]; then                            # apklib: sources compiled with the app
      cp -r "$lib/src/." "$GEN_APKLIB/"
    fi
    [ $scope = main ] || continue                          # test AARs need no resources
    if [ -d "$lib/res" ] && [ -n "$(find "$lib/res" -type f -print -quit)" ]; then
      RES_ARGS+=(-S "$lib/res")
    fi
    if [ -f "$lib/AndroidManifest.xml" ]; then
      EXTRA_PKGS+=("$(manifest_package "$lib/AndroidManifest.xml")")
    fi
  done
done

# ViewPagerIndicator 2.4.1: its private IcsLinearLayout.hasDividerBeforeChildAt(int) clashes (javac only) with the
# @hide protected LinearLayout method that android-all (full framework, not SDK stubs) exposes. Rename it; same runtime behaviour.
if [ -f "$GEN_APKLIB/com/viewpagerindicator/IcsLinearLayout.java" ]; then
  sed -i 's/\bhasDividerBeforeChildAt\b/vpiHasDividerBeforeChildAt/g' "$GEN_APKLIB/com/viewpagerindicator/IcsLinearLayout.java"
fi

EXTRA=$(IFS=:; echo "${EXTRA_PKGS[*]}")
set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" \
  --extra-packages "$EXTRA" \
  -J "$GEN_R" \
  -F "$OUT/resources.ap_"
set +x

APP_PACKAGE=$(manifest_package "$MANIFEST")
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
