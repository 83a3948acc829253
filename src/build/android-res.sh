#!/bin/bash
# Called by Maven (exec-maven-plugin, phase generate-sources) from the project base dir.
# Input : target/aar-main.txt, target/aar-test.txt  (AAR paths, written by dependency:build-classpath)
# Output: target/classes/**            <- classes.jar (+ libs/*.jar) of every main AAR
#         target/test-classes/**       <- classes.jar of every test AAR (androidx.test:monitor ...)
#         target/generated-sources/r   <- R.java for the app package and for each AAR package whose classes read its R
#         target/app-res.apk           <- compiled resources + binary manifest, loaded by Robolectric
#         target/test-classes/com/android/tools/test_config.properties (tells Robolectric where they are)
set -euo pipefail
T=target
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: run .ci/run or apt-get install aapt android-framework-res unzip" >&2; exit 1; }

rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/generated-sources/r $T/classes $T/test-classes/com/android/tools

split() { tr ':' '\n' < "$1" | grep -v '^$' || true; }
# unzip a jar into a class folder
unjar() { unzip -qo "$1" -d "$2"; }

RES=(-S src/main/res)   # app first: the left-most -S wins
ASSETS=(); [ -d src/main/assets ] && ASSETS+=(-A src/main/assets)
PKGS=()
n=0
while read -r aar; do
  n=$((n+1)); d=$T/aar/$(printf %02d $n)-$(basename "$aar" .aar)   # android.arch.{core,lifecycle}:runtime share a file name
  mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unjar "$j" $T/classes; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
  if [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ]; then ASSETS+=(-A "$d/assets"); fi
  # an R class is needed for each library package whose own classes read <package>.R
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -s "$d/R.txt" ] && unzip -p "$d/classes.jar" | grep -ac "${pkg//.//}/R\\$" >/dev/null; then PKGS+=("$pkg"); fi
done < <(split $T/aar-main.txt)

while read -r aar; do
  unzip -p "$aar" classes.jar > $T/aar/test.jar && unjar $T/aar/test.jar $T/test-classes
done < <(split $T/aar-test.txt)

EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" -I "$FW" \
  -J $T/generated-sources/r --extra-packages "$EXTRA" \
  -F $T/app-res.apk

B=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$B/$T/app-res.apk
EOF

# BuildConfig, as the Android Gradle plugin would write it for a release build
mkdir -p $T/generated-sources/r/com/renveza/zhuan
cat > $T/generated-sources/r/com/renveza/zhuan/BuildConfig.java <<EOF2
package com.renveza.zhuan;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.renveza.zhuan";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
EOF2
