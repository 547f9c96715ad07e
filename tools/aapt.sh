#!/usr/bin/env bash
# Takes classes.jar (and libs/*.jar) out of each AAR for the pom to unpack, then makes R (for the app
# and for every library package that has resources) and the resource package that Robolectric loads,
# with Debian's aapt, from src/main/res, the manifest and the AARs' res/.
# Usage: aapt.sh BUILD_DIR FRAMEWORK_RES_APK   (run by the pom in generate-sources)
set -euo pipefail
out=$1; framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
libs=$out/aar-res
rm -rf "$libs" "$out/generated-sources/r"; mkdir -p "$libs" "$out/generated-sources/r" "$out/assets"
args=(); packages=()
for aar in "$out"/aar/*/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -qo "$aar" classes.jar 'libs/*.jar' -d "$(dirname "$aar")" 2>/dev/null || true
  unzip -qo "$aar" 'res/*' AndroidManifest.xml R.txt -d "$libs/$name" 2>/dev/null || true
  [ -d "$libs/$name/res" ] || continue
  # aapt1 rejects three forms that newer AARs use (aapt2-only syntax, an API 30+ framework attr)
  find "$libs/$name/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#<attr name="android:lStar"/>#<attr format="float" name="android_lStar"/>#' \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
  args+=(-S "$libs/$name/res")
  if [ -s "$libs/$name/R.txt" ]; then
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$libs/$name/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$root/src/main/res" "${args[@]}" \
  -J "$out/generated-sources/r" --extra-packages "$extra" \
  -F "$out/resources.ap_"
# Robolectric's binary-resources mode reads these
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$out/assets
android_custom_package=com.ixlavio.kinesisdriver
PROPS
