#!/bin/sh
# Run by Maven at generate-sources: unpacks the AARs that it copied (their classes into target/classes)
# and has aapt make R for the app and for each library with resources, and the resource package
# (target/app.ap_) that Robolectric reads.
set -e
t=target
mkdir -p $t/classes $t/generated-sources/r
res="" pkgs=""
for a in $t/aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d"
  unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
  [ -d "$d/res" ] && res="$res -S $d/res"
  [ -s "$d/R.txt" ] && pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/app.ap_ \
  --extra-packages "${pkgs#:}"
