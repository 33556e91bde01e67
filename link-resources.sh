#!/usr/bin/env bash
# Called by the build (pom.xml, generate-sources) with the target folder. Unpacks each AAR that
# Maven copied into target/aar (runtime) and target/aar-test (tests only), puts its classes on the
# matching class path, and links the app's resources and every AAR's resources with Debian's aapt
# into R classes for each package and into target/diamondking.ap_, which Robolectric reads.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")" && pwd)

unpack() { # folder of AARs, classes folder
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    # The test scope holds the runtime AARs too: those are unpacked once, for the app.
    [ "$1" != "$target/aar" ] && [ -e "$target/aar/${aar##*/}" ] && continue
    dir=${aar%.aar}
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$2" -x 'META-INF/*.SF' 'META-INF/*.RSA'; fi
    done
  done
}
unpack "$target/aar" "$target/classes"
unpack "$target/aar-test" "$target/test-classes"

resources=(-S "$root/src/main/res")
packages=()
for dir in "$target"/aar/*/; do
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  if [ -d "$dir/res" ]; then
    # aapt v1 wants ids declared as items in values files.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec \
      sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    resources+=(-S "$dir/res")
  fi
done

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" "${resources[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$target/diamondking.ap_"
