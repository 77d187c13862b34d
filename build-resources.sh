#!/bin/bash
# Run by Maven in generate-sources: unpacks the AARs that the dependency plugin copied (classes into
# target/classes, test ones into target/test-classes), makes R with aapt from the app's res and the
# support libraries' res, and writes the resources file and config that Robolectric loads.
set -e
cd "$(dirname "$0")"
T=target
rm -rf $T/aar-x $T/generated-sources/r
mkdir -p $T/classes $T/test-classes $T/aar-x $T/generated-sources/r $T/test-classes/com/android/tools
res=()
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in $T/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    d=$T/aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    # androidx resources clash with the support library's under aapt v1: their classes only.
    case "$aar" in *androidx*|*utilcode*) ;; *) [ $scope = main ] && [ -d "$d/res" ] && res+=(-S "$d/res") ;; esac
  done
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages \
  android.support.compat:android.support.constraint:android.support.coordinatorlayout:android.support.design:android.support.transition:android.support.v7.appcompat:android.support.v7.cardview:android.support.v7.preference:android.support.v7.recyclerview:com.bumptech.glide
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.ixveren.theMovieApp
PROPS
