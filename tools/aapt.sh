#!/bin/bash
# Run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aars, mends their
# resources for Debian's aapt v1, links all resources into target/resources.ap_ and writes R for the
# app and each library. The AARs' classes go to target/classes (test AARs' to target/test-classes).
set -e
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
unpack() { # $1 AAR folder, $2 where its classes go
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d=$T/aar/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
  done
}
unpack $T/aars $T/classes
unpack $T/test-aars $T/test-classes
# aapt v1 reads resources written for aapt2 only after these edits.
rm -rf $T/aar/*/res/*-v3[1-6]
find $T/aar/*/res -path '*/values*/*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
  -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' \
  -e 's#<dimen name="([^"]*)">([-0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
find $T/aar/*/res -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
RES=() PKGS=()
for d in $(ls -d $T/aar/*/res | sort); do
  [ -n "$(ls -A "$d")" ] || continue
  RES+=(-S "$d")
  PKGS+=("$(grep -o 'package="[^"]*"' "$(dirname "$d")/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
EXTRA=$(IFS=:; echo "${PKGS[*]}"):paint.by.number.tap.coloring.angel
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${RES[@]}" \
  --extra-packages "$EXTRA" -J $T/generated-sources/r -F $T/resources.ap_
