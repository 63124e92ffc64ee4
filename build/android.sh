#!/usr/bin/env bash
# The Android part of the build, run by Maven (generate-sources) after it has copied the AARs to
# target/aar-files: puts each AAR's classes on the class path (target/classes), compiles
# src/main/res with the AARs' res/ through Debian's aapt (R.java for the library packages), and
# writes the resource package and test_config.properties that Robolectric reads in binary mode.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/aar-res" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/aar-res" "$T/classes/com/android/tools" "$T/generated-sources/r" "$T/android"
res=() pkgs=()
for f in "$T"/aar-files/*.aar; do
  n=$(basename "$f" .aar) d=$T/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 2>/dev/null || true
  done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    cp -r "$d/res" "$T/aar-res/$n"
    # aapt v1 refuses <id name="x"/> in values files: the same id as an item.
    sed -i -E 's#<id name="([^"]+)" ?/>#<item type="id" name="\1"/>#g' "$T/aar-res/$n"/values*/*.xml 2>/dev/null || true
    res+=(-S "$T/aar-res/$n")
  fi
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  "${assets[@]}" -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/android/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# The app's R (com.torbeto.xdfly, com.chad.library) is the project's own R.java, not aapt's.
rm -f "$T/generated-sources/r/com/torbeto/xdfly/R.java" "$T/generated-sources/r/com/chad/library/R.java"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/android/resources.ap_
android_custom_package=com.torbeto.xdfly
PROPS
