#!/usr/bin/env bash
# Puts the AARs that maven-dependency-plugin copied on the class path (their classes.jar unpacked
# into target/classes, or target/test-classes for test-only ones) and compiles src/main/res with
# every AAR's res into R classes and the resources package that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
gen=target/generated-sources/r
rm -rf target/aar/x "$gen"
mkdir -p target/aar/x "$gen" target/classes target/test-classes
res=()
pkgs=com.evnotro.sdk
for aar in target/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  dir=target/aar/x/$name
  unzip -qo "$aar" -d "$dir"
  classes=target/test-classes
  [ -f "target/aar/main/$name.aar" ] && classes=target/classes
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
  fi
done
aapt package -f -m -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --auto-add-overlay --extra-packages "$pkgs" \
  -I /usr/share/android-framework-res/framework-res.apk -F target/freelancing.ap_
