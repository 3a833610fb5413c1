#!/usr/bin/env bash
# Does the Android build's part that Maven lacks: puts the classes of the AAR libraries on the class
# path and makes R for the app and its libraries from their res with Debian's aapt.
# Arguments: the build directory (target) and the folder for the generated R sources.
set -euo pipefail
target=$1 gen=$2
unpacked=$target/aar/unpacked
rm -rf "$unpacked" "$gen" && mkdir -p "$unpacked" "$gen" "$target/classes" "$target/test-classes/com/android/tools"
res=() packages=()
for aar in "$target"/aar/test/*.aar; do
  name=$(basename "$aar" .aar) dir=$unpacked/$name
  unzip -qo "$aar" -d "$dir"
  classes=$target/test-classes
  [ -e "$target/aar/main/$name.aar" ] && classes=$target/classes
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -e "$jar" ] && unzip -qo "$jar" -d "$classes"; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # Two forms that aapt 10 rejects, rewritten to the same resources.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"[[:space:]]+name="android:#<attr name="android:#g' {} +
    res+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ] || [ -d "$dir/res" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$extra" -J "$gen" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<CONF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.ixtevo.emergencycall
CONF
