#!/usr/bin/env bash
# Called by Maven in generate-sources (see pom.xml). Maven puts no AAR on a class path, so this
# unpacks each AAR's classes into target/classes (androidx.test ones into target/test-classes),
# links src/main/res with the AARs' res into target/resources.ap_ with Debian's aapt2, generates
# the libraries' R classes, and writes the config that tells Robolectric where they are.
# Usage: build-resources.sh AAR_CLASSPATH_FILE FRAMEWORK_RES_APK
set -euo pipefail
cd "$(dirname "$0")"
target=$PWD/target
framework=$2
mkdir -p "$target/aar" "$target/classes" "$target/test-classes/com/android/tools"

overlays=()
packages=()
IFS=":" read -r -a aars < "$1" || true
# Maven lists a library before its dependencies; link dependencies first, later overlays win.
for ((i = ${#aars[@]} - 1; i >= 0; i--)); do
  aar=${aars[$i]}
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$target/aar/$name
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
  fi
  case "$aar" in
    */androidx/test/*) unzip -qo "$dir/classes.jar" -d "$target/test-classes"; continue ;;
  esac
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
  for jar in "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f "$dir/res.flata.zip" ] || aapt2 compile --dir "$dir/res" -o "$dir/res.flata.zip"
    overlays+=(-R "$dir/res.flata.zip")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

rm -f "$target/app.flata.zip"
aapt2 compile --dir src/main/res -o "$target/app.flata.zip"
rm -rf "$target/generated-sources/aapt"
mkdir -p "$target/generated-sources/aapt"
extra=$(IFS=':'; echo "${packages[*]}")
aapt2 link --auto-add-overlay --manifest src/main/AndroidManifest.xml -I "$framework" \
  "${overlays[@]}" -R "$target/app.flata.zip" \
  --java "$target/generated-sources/aapt" --custom-package com.qmuiteam.qmui \
  --extra-packages "$extra" -o "$target/resources.ap_"
if [ -e "$target/generated-sources/aapt/com/quaviro/star/gl/R.java" ]; then
  echo "aapt2 generated a second com.quaviro.star.gl.R; the committed R.java must stay the only one" >&2
  exit 1
fi

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.quaviro.star.gl
EOF
