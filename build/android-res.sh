#!/usr/bin/env bash
# Unzips the AARs that Maven copied to TARGET/aar/{main,test} (classes.jar into TARGET/classes or
# TARGET/test-classes), then links the app's and the AARs' resources with Debian's aapt:
# R.java for every package -> TARGET/generated-sources/r, resource apk (with src/main/assets) -> TARGET/resources.ap_
# Usage: android-res.sh PROJECT_DIR [TARGET]
set -euo pipefail
B=$(cd "${1:-.}" && pwd); T=${2:-$B/target}
command -v aapt >/dev/null || { echo "android-res.sh: needs Debian's aapt (apt-get install -y aapt)" >&2; exit 1; }
rm -rf "$T/aars" "$T/generated-sources/r"
mkdir -p "$T/aars" "$T/generated-sources/r" "$T/classes" "$T/test-classes"
RES=(); PKGS=()
for kind in main test; do
  out=$T/classes; [ $kind = test ] && out=$T/test-classes
  for aar in "$T"/aar/$kind/*.aar; do
    [ -e "$aar" ] || continue
    d=$T/aars/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out"; done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      RES+=(-S "$d/res")
      PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" --custom-package com.dratatia.supershop -S "$B/src/main/res" "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -A "$B/src/main/assets" -J "$T/generated-sources/r" -F "$T/resources.ap_"
