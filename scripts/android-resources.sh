#!/bin/bash
# Unpacks the AARs that the build copied out, puts their classes on the class paths, and runs
# Debian's aapt over the app's resources and theirs: R for the app and for every library package,
# and the resources apk that Robolectric loads.
# Usage: android-resources.sh PROJECT_DIR BUILD_DIR FRAMEWORK_RES_APK
set -euo pipefail
project=$1 build=$2 framework=$3
aars=$build/aars unpacked=$build/aar
mkdir -p "$unpacked" "$build/classes" "$build/test-aar-classes" "$build/generated-sources/r"
res=() packages=()
while IFS= read -r aar; do
  name=$(echo "${aar#$aars/}" | tr '/' '_')
  dir=$unpacked/${name%.aar}
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  fi
  # The test framework's own AARs go on the test class path only (surefire adds that folder).
  case "$aar" in
    */androidx/*) classes=$build/test-aar-classes ;;
    *) classes=$build/classes ;;
  esac
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    # exit 1 is unzip's warning, as for an empty jar or an exclusion that matched nothing
    [ -f "$jar" ] && { unzip -q -o "$jar" -x 'META-INF/*' -d "$classes" 2>/dev/null || [ $? -eq 1 ]; }
  done
  case "$aar" in */androidx/*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
  fi
  package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$package" ] && packages+=("$package")
done < <(find "$aars" -name '*.aar' | sort)

assets=()
[ -d "$project/src/main/assets" ] && assets=(-A "$project/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$project/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$project/src/main/res" "${res[@]}" "${assets[@]}" \
  --extra-packages "$extra" \
  -J "$build/generated-sources/r" -F "$build/resources.ap_"
