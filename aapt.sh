# Unpacks the AARs into target/classes, then makes R with Debian's aapt.
set -e
cd target
mkdir -p classes generated-sources/r test-classes/com/android/tools
libres= libpkgs=
for aar in aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir "$dir" && (cd "$dir" && jar xf "../${aar#aar/}")
  [ ! -f "$dir/classes.jar" ] || (cd classes && jar xf "../$dir/classes.jar")
  [ ! -d "$dir/res" ] || libres="$libres -S $dir/res"
  [ ! -s "$dir/R.txt" ] || libpkgs="$libpkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
# aapt 1 does not know aapt2's <id name="..."/> tag
find aar -path '*/res/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $libres -A ../src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r --extra-packages "${libpkgs#:}" -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$(cd ../src/main && pwd)/AndroidManifest.xml" "$PWD/resources.ap_" \
  > test-classes/com/android/tools/test_config.properties
