#!/usr/bin/env bash
# Part of the Maven build (generate-sources): Debian's aapt makes R and the resource APK from
# src/main/res and the AARs' res; the AARs' classes go on the class path; Robolectric's config.
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
APK=$T/resources.apk
if [ -f $APK ] && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml pom.xml build -newer $APK)" ]; then
  exit 0
fi
rm -rf $T/aar $T/r $T/classes/he $T/test-classes/he # own classes inline R's ids: compile them again
mkdir -p $T/aar $T/r $T/classes $T/test-classes/com/android/tools
unpack() { # aar, classes folder
  local d=$T/aar/$(basename "$1" .aar)
  unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  return 0
}
for f in $T/aars/main/*.aar; do unpack "$f" $T/classes; done
for f in $T/aars/test/*.aar; do [ -f $T/aars/main/$(basename "$f") ] || unpack "$f" $T/test-classes; done
# aapt v1 reads older res: mend what newer AARs write.
find $T/aar -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  's/<id name=/<item type="id" name=/g; s/(<attr name="android:[^"]*")[ ]+format="[^"]*"/\1/g; s/<attr format="[^"]*"[ ]+(name="android:)/<attr \1/g' {} +
find $T/aar -path '*/res/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
S=(); for d in $T/aar/*/res; do S+=(-S "$d"); done
P=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar/*/AndroidManifest.xml | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I $FW \
  -S src/main/res "${S[@]}" -A src/main/assets -J $T/r --extra-packages "$P" -F $APK
javac -nowarn -J-Xmx2g -d $T/classes $(find $T/r -name R.java)
echo "android_resource_apk=$PWD/$APK" > $T/test-classes/com/android/tools/test_config.properties
