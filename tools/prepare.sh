#!/bin/bash
# unpacks the aars, then aapt compiles src/main/res with the libraries' res into R classes and the resource table
set -euo pipefail
t=target
# skip when nothing that feeds this step changed
key=$( (cat pom.xml tools/prepare.sh tools/Jetify.java src/main/AndroidManifest.xml; ls -l $t/aars-test
        find src/main/res -type f -printf '%p %T@ %s\n' | sort) | md5sum)
if [ -f $t/resources.ap_ ] && [ -d $t/classes/androidx ] && [ "$(cat $t/prepare.key 2>/dev/null)" = "$key" ]; then
  echo "prepare.sh: up to date"; exit 0; fi
rm -rf $t/aar $t/prepare.key $t/generated-sources/r; mkdir -p $t/aar $t/classes $t/test-classes $t/generated-sources/r
JETIFY="com.squareup.picasso.picasso com.github.lecho.hellocharts-library"   # compiled against android.support.*
cp="$t/tools/asm.jar:$t/tools/asm-commons.jar"
res=(); pkgs=()
for a in $t/aars-test/*.aar; do
  n=$(basename $a .aar); d=$t/aar/$n
  unzip -q -o $a 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d $d 2>/dev/null || true
  if [ ! -f $t/aars/$n.aar ]; then                       # test-only aar (androidx.test monitor etc.)
    for j in $d/classes.jar $d/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $t/test-classes; done
    continue
  fi
  if [[ " $JETIFY " == *" $n "* ]]; then
    java -cp "$cp" tools/Jetify.java $d/classes.jar $d/jetified.jar && mv $d/jetified.jar $d/classes.jar
  fi
  for j in $d/classes.jar $d/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $t/classes; done
  [ -d $d/res ] || continue
  # aapt v1 rejects: <id name=".."/> in values, format= on redeclared android: attrs, "@id/x" before x is
  # declared, and strings with several non-positional %s/%d
  find $d/res -name "*.xml" -path "*values*" -exec sed -i -E \
    -e 's#<id name="([^"]*)"( ?/>|></id>)#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e '/formatted=/! s#<string name="([^"]*)">([^<]*%[sdf][^<]*%[sdf])#<string name="\1" formatted="false">\2#' {} +
  find $d/res -name "*.xml" -path "*layout*" -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  res+=(-S $d/res)
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J $t/generated-sources/r -F $t/resources.ap_
echo "$key" > $t/prepare.key
