#!/bin/sh
# Unpacks the aars copied by maven-dependency-plugin (classes for javac and Robolectric) and runs
# Debian's aapt: R for the app, com.tallalia.dsad and each aar with resources, and the resource APK
# that Robolectric loads through com/android/tools/test_config.properties.
set -e
cd "$(dirname "$0")"
p=$(pwd); t=target
mkdir -p $t/aar-x $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=""; pkgs=com.tallalia.dsad
for aar in $t/aar/*.aar $t/aar-test/*.aar; do
    d=$t/aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    case $aar in */aar-test/*) out=$t/test-classes ;; *) out=$t/classes ;; esac
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $out; fi
    if [ -d "$d/res" ]; then
        res="$res -S $d/res"
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
    fi
done
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml \
    -S src/main/res $res -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages $pkgs -F $t/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n' \
    "$p/$t/resources.ap_" "$p/src/main/AndroidManifest.xml" "$p/src/main/assets" \
    > $t/test-classes/com/android/tools/test_config.properties
