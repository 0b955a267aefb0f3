#!/bin/bash
# Unpacks the AAR dependencies (copied to target/aar by maven-dependency-plugin) and runs Debian's
# aapt once: R for the app and every AAR package, and the resource table Robolectric reads.
set -e
T=target
rm -rf $T/aar-x $T/generated-sources/r
mkdir -p $T/aar-x $T/classes $T/generated-sources/r
res=() pkgs=()
for a in $T/aar/*.aar; do
    d=$T/aar-x/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
rm -rf $T/classes/META-INF
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
    -F $T/resources.ap_ --extra-packages "$extra"
