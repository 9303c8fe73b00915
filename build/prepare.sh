#!/usr/bin/env bash
# Run by Maven in target/: copies the sources that are built (src/main/java less the exclude list of pom.xml) to
# src/, unpacks the AARs into classes/ and makes R for the app and the libraries with aapt, and tells Robolectric
# where the resources and the manifest are.
set -e
base=$1; excluded=$2
rm -rf src && cp -r "$base/src/main/java" src
for f in $excluded; do rm "src/$f"; done
mkdir -p classes gen
S=; P=
for a in aar/*.aar; do
  n=${a%.aar}
  if [ ! -d "$n" ]; then mkdir -p "$n"; (cd "$n" && jar xf "../../$a"); fi
  if [ -f "$n/classes.jar" ]; then (cd classes && jar xf "../$n/classes.jar"); fi
  # androidx (brought by play-services) declares the support library's attributes again: its resources stay out
  if [ -d "$n/res" ] && [[ $n != aar/androidx.* ]]; then
    S="$S -S $n/res"
    P="$P:$(grep -o 'package="[^"]*"' "$n/AndroidManifest.xml" | cut -d'"' -f2)"
  fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" -A "$base/src/main/assets" $S \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F resources.ap_ --extra-packages "${P#:}"
mkdir -p classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.nortafen.kevo\n' \
  "$PWD/resources.ap_" "$base/src/main/AndroidManifest.xml" > classes/com/android/tools/test_config.properties
