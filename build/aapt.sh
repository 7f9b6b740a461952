#!/usr/bin/env bash
# Puts the classes of the AARs that Maven copied into target/ on the class paths and links every
# AAR's resources with the app's own through aapt2: R sources for the app and for each library
# package whose classes read R, and the resource apk that Robolectric loads.
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/exploded" "$t/compiled" "$t/generated-sources/r"
mkdir -p "$t/exploded" "$t/compiled" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
overlays=()
packages=""
for aar in "$t"/test-aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$t/exploded/$name"
  unzip -qo "$aar" -d "$dir"
  out="$t/test-classes"
  [ -f "$t/aars/$name.aar" ] && out="$t/classes"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qo "$jar" -d "$out"
    # R packages that the library's classes refer to
    packages+=" $(unzip -p "$jar" | { grep -aoE '[a-z][a-z0-9_]*(/[a-z0-9_]+)+/R\$' || true; } | sed 's|/R\$$||; s|/|.|g' | sort -u | tr '\n' ' ')"
  done
  if [ "$out" = "$t/classes" ] && [ -d "$dir/res" ]; then
    aapt2 compile --dir "$dir/res" -o "$t/compiled/$name.zip"
    overlays+=(-R "$t/compiled/$name.zip")
  fi
done
aapt2 compile --dir src/main/res -o "$t/compiled/app.zip"
extra=$(echo $packages | tr ' ' '\n' | sort -u | grep -v -e '^com.lordario.imgart$' -e '^androidx.cardview$' | paste -sd: -)
aapt2 link -I "$framework" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  --custom-package com.lordario.imgart --extra-packages "$extra" \
  --java "$t/generated-sources/r" "${overlays[@]}" -R "$t/compiled/app.zip" -o "$t/resources.ap_"
