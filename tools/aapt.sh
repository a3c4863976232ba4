#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the aar libraries, puts their classes on
# the main or the test classpath, and makes R and the resources apk with Debian's aapt.
# Usage: tools/aapt.sh <R source dir> <framework-res.apk>
set -e
t=target r=$1 framework=$2 b=$(pwd)
mkdir -p $t/classes $t/test-aar-classes $t/tmp $r $t/test-classes/com/android/tools
res='' pkgs=''
for a in $t/all-aars/*.aar; do
  d=$t/aar-unpacked/$(basename $a .aar)
  mkdir -p $d && unzip -qo $a -d $d
  out=$t/classes
  [ -f $t/aars/$(basename $a) ] || out=$t/test-aar-classes
  for j in $d/classes.jar $d/libs/*.jar; do
    [ -f $j ] && unzip -qo $j -d $out -x 'META-INF/*'
  done
  if [ $out = $t/classes ] && [ -d $d/res ]; then
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([a-zA-Z0-9_.]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
  -I $framework -J $r --extra-packages ${pkgs#:} -F $t/resources.ap_
# Robolectric finds the app's manifest and resources through this file on the test classpath.
printf '%s\n' "android_merged_manifest=$b/src/main/AndroidManifest.xml" "android_merged_resources=$b/src/main/res" \
  "android_merged_assets=$b/src/main/assets" "android_resource_apk=$b/$t/resources.ap_" \
  "android_custom_package=com.cyvevex.earnmoneyeasily.makemoneyonline" > $t/test-classes/com/android/tools/test_config.properties
