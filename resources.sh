#!/usr/bin/env bash
# Compiles src/main/res, the AARs' res/ and the manifest with Debian's aapt: R for the app and for
# each AAR package, and the resource package (with its test_config.properties) Robolectric loads.
set -euo pipefail
framework=/usr/share/android-framework-res/framework-res.apk
aars=androidx/target/aar
out=target/aapt
rm -rf "$out" target/generated-sources/r
mkdir -p "$out/res" target/generated-sources/r target/test-classes/com/android/tools
packages=()
for manifest in "$aars"/*/AndroidManifest.xml; do
  dir=$(dirname "$manifest")
  packages+=("$(grep -o 'package="[^"]*"' "$manifest" | cut -d'"' -f2)")
  if [ -d "$dir/res" ]; then cp -r "$dir/res" "$out/res/$(basename "$dir")"; fi
done
# framework-res is API 29: drop the AARs' resources for newer API levels and the newer
# attributes (lStar) that older resources name.
find "$out/res" -mindepth 2 -maxdepth 2 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\).*' -exec rm -rf {} +
grep -rl 'lStar' "$out/res" | xargs -r sed -i '/android:lStar/d; /app:lStar/d; /<attr name="android:lStar"\/>/d; /<attr format="float" name="lStar"\/>/d'
# aapt 1 knows ids only as items.
grep -rl '<id name=' "$out/res" | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
overlays=()
for res in "$out"/res/*; do overlays+=(-S "$res"); done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$framework" -S src/main/res "${overlays[@]}" \
  -J target/generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$out/resources.ap_"
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$out/resources.ap_
android_custom_package=info.lanmelio.shashki
PROPS
