#!/bin/bash
# Unpacks the AAR dependencies and makes R and the resource package with aapt.
# unzip exits 11 when a jar has no META-INF to leave out.
set -e
base=$1; cd "$base/target"
P=''; S=''
for a in aars/*.aar; do
  n=$(basename "$a" .aar); mkdir -p aar/$n; unzip -o -q "$a" -d aar/$n
  [ -f aar/$n/classes.jar ] && { unzip -o -q aar/$n/classes.jar -d classes -x 'META-INF/*' || [ $? -eq 11 ]; }
  if [ -d aar/$n/res ] && [ -n "$(ls -A aar/$n/res)" ]; then
    S="$S -S aar/$n/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' aar/$n/AndroidManifest.xml | head -1)"
  fi
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -J generated-sources/r -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $S \
  -I /usr/share/android-framework-res/framework-res.apk $([ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets") -F resources.ap_ --extra-packages "${P#:}"
mkdir -p test-classes/com/android/tools
printf 'android_resource_apk=%s/resources.ap_\nandroid_merged_manifest=%s/src/main/AndroidManifest.xml\n' "$PWD" "$base" > test-classes/com/android/tools/test_config.properties
