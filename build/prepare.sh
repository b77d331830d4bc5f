#!/usr/bin/env bash
# Called by pom.xml in generate-sources: unpacks the AARs that maven-dependency-plugin copied, puts
# their classes on the class path, renames jiecaovideoplayer's support-library references to
# androidx (as a jetifier would) and makes R and the resource table with Debian's aapt.
set -euo pipefail
target=$1 framework=$2
base=$(dirname "$target")
stamp=$target/.prepared
if [ -f "$stamp" ] && [ -z "$(find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" "$base/pom.xml" "$base/build" -newer "$stamp" -print -quit)" ]; then
  exit 0
fi
unpack() { # folder of copied AARs, folder their classes go to
  mkdir -p "$2"
  for aar in "$1"/*/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
  done
}
unpack "$target/aars" "$target/classes"
if [ -d "$target/test-aars" ]; then unpack "$target/test-aars" "$target/test-classes"; fi
perl -0777 -pi -e 's#android/support/v7/#androidx/appcompat/#g' "$target"/classes/fm/jiecao/jcvideoplayer_lib/*.class
args=() packages=()
for aar in "$target"/aars/*/*.aar; do
  dir=${aar%.aar}
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" \
  -I "$framework" -J "$target/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$target/resources.ap_"
touch "$stamp"
