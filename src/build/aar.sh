#!/usr/bin/env bash
# Maven puts no AAR on a class path: unpack each AAR's classes into target/classes (compile scope) or
# target/test-classes (test scope), make R with Debian's aapt, and tell Robolectric where the manifest
# and the resources are. Run by the build from the project folder: aar.sh TARGET FRAMEWORK_RES_APK
set -e
target=$1 framework=$2
unpack() { # $1: folder of AARs, $2: where their classes go; prints each AAR's folder
  for aar in $(find "$1" -name '*.aar' | sort); do
    d="${aar%.aar}"; rm -rf "$d"; mkdir -p "$d" "$2"; (cd "$d" && jar xf "$aar"); echo "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then (cd "$2" && jar xf "$j"); fi; done
  done
}
libs=$(unpack "$target/aar" "$target/classes")
unpack "$target/aar-test" "$target/test-classes" > /dev/null
res=(); packages=()
for d in $libs; do
  case "$d" in */support-compat/*) continue;; esac
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    res+=(-S "$d/res"); packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$target/generated-sources/r" -F "$target/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.qualetro.kone\n' \
  "$PWD/src/main/AndroidManifest.xml" "$target/resources.ap_" > "$target/test-classes/com/android/tools/test_config.properties"
